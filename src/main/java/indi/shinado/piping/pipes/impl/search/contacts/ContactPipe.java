/*
 * Reads each phone-number row of the contacts provider into a pipe named after the contact, with
 * the number as its executable. execute opens the dialer prefilled with that number.
 */
package indi.shinado.piping.pipes.impl.search.contacts;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;

import java.util.ArrayList;
import java.util.List;

/** The phone's contacts (name, number); running one dials its number. */
public class ContactPipe extends BasePipe {

    public ContactPipe(int id) {
        super(id);
    }

    @Override
    protected List<Pipe> load() {
        List<Pipe> contacts = new ArrayList<>();
        Cursor c;
        try {
            // Only two columns are requested, so index 0 is the name and index 1 the number. A
            // contact with two numbers yields two pipes.
            c = getContext().getContentResolver().query(Phone.CONTENT_URI,
                    new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        } catch (SecurityException e) {
            // contacts not granted
            return contacts;
        }
        // A null cursor leaves the list empty.
        if (c == null) return contacts;
        while (c.moveToNext()) {
            contacts.add(new Pipe(this, c.getString(0), c.getString(1)));
        }
        c.close();
        return contacts;
    }

    @Override
    public void execute(Pipe pipe, OutputCallback callback) {
        // ACTION_DIAL only opens the dialer: 555 becomes tel:555, and no call is placed.
        getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pipe.getExecutable()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
