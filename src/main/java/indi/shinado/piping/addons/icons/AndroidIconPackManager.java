/*
 * load rebuilds all state from ip in one of three modes, and getIcon reads that state. With no
 * pack, res stays null and every lookup returns null. A numeric ip keeps that drawable id from the
 * app's own resources for all apps. A package name fills icons from the pack's appfilter items.
 * Any failure while reading the pack resets res to null, which disables lookups. Before load runs,
 * res is null and getIcon returns null.
 */
package indi.shinado.piping.addons.icons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ss.aris.open.icons.AbsIconPackManager;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Icons from an installed icon pack (its res/xml/appfilter.xml maps "ComponentInfo{pkg/cls}" to a
 * drawable), or one drawable for every app when ip is a drawable id. An empty ip means no pack.
 */
public class AndroidIconPackManager extends AbsIconPackManager {

    private final Context context;
    private final String ip;
    private final Map<String, Integer> icons = new HashMap<>();
    private Resources res;
    private int single;

    public AndroidIconPackManager(Context context, String ip) {
        this.context = context;
        this.ip = ip;
    }

    @Override
    public void load() {
        icons.clear();
        single = 0;
        res = null;
        if (ip.isEmpty()) return;
        if (ip.matches("\\d+")) {
            single = Integer.parseInt(ip);
            res = context.getResources();
            return;
        }
        try {
            res = context.getPackageManager().getResourcesForApplication(ip);
            int xml = res.getIdentifier("appfilter", "xml", ip);
            if (xml == 0) return;
            XmlPullParser parser = res.getXml(xml);
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    // getIdentifier returns 0 for an unknown drawable name, so such items are
                    // skipped, as are items without a component.
                    int d = res.getIdentifier(parser.getAttributeValue(null, "drawable"), "drawable", ip);
                    if (component != null && d != 0) icons.put(component, d);
                }
            }
        } catch (Exception e) {
            res = null;
        }
    }

    @Override
    public Drawable getIcon(String executable) {
        if (res == null) return null;
        if (single != 0) return res.getDrawable(single, null);
        // For example, executable "com.a,com.a.Main" looks up "ComponentInfo{com.a/com.a.Main}".
        Integer d = icons.get("ComponentInfo{" + executable.replace(',', '/') + "}");
        return d == null ? null : res.getDrawable(d, null);
    }
}
