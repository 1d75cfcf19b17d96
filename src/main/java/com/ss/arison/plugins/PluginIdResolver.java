/*
 * Looks up a plugin's icon drawable by scanning a fixed id table and reading the icon at the same
 * index of a parallel icon table. One shared instance serves every lookup, and nothing is cached
 * or changed after class loading.
 */
package com.ss.arison.plugins;

import com.ss.a2is.green.R;

/** Maps a plugin id to its icon. */
public final class PluginIdResolver {
    public static final PluginIdResolver INSTANCE = new PluginIdResolver();

    /**
     * Parallel to ICONS, so IDS[i] pairs with ICONS[i]. Both hold 40 entries: ids 1 to 31, then 33
     * to 41, so 32 has no icon. Adding a plugin means adding to both arrays at the same position.
     */
    private static final int[] IDS = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
            31, 33, 34, 35, 36, 37, 38, 39, 40, 41};
    private static final int[] ICONS = {
            R.drawable.plugin_my_location, R.drawable.plugin_globe, R.drawable.plugin_folder,
            R.drawable.plugin_map, R.drawable.plugin_matrix, R.drawable.plugin_memory,
            R.drawable.plugin_code, R.drawable.plugin_terminal, R.drawable.plugin_hacker,
            R.drawable.plugin_radar, R.drawable.plugin_beth, R.drawable.plugin_cyber,
            R.drawable.plugin_seth, R.drawable.plugin_blue, R.drawable.plugin_h2d,
            R.drawable.plugin_h2d0, R.drawable.plugin_h2d1, R.drawable.plugin_h3d,
            R.drawable.plugin_hud, R.drawable.plugin_linear0, R.drawable.plugin_linear1,
            R.drawable.plugin_h2ck, R.drawable.plugin_tech, R.drawable.plugin_irm2,
            R.drawable.plugin_ironman, R.drawable.plugin_agent, R.drawable.plugin_bat,
            R.drawable.plugin_bat_plane, R.drawable.plugin_bat_suit, R.drawable.plugin_wakanda,
            R.drawable.plugin_bp, R.drawable.plugin_scan_body, R.drawable.plugin_encrypt,
            R.drawable.plugin_edex, R.drawable.plugin_world_map, R.drawable.plugin_camo,
            R.drawable.plugin_p38, R.drawable.plugin_p39, R.drawable.plugin_p40,
            R.drawable.plugin_p41};

    private PluginIdResolver() {
    }

    /** The plugin's icon drawable, or 0 for an unknown id. */
    public int getIconRes(int pluginId) {
        // This is a linear scan. For example, id 31 is at index 30 and gives plugin_bp, and id 33
        // is at index 31 and gives plugin_scan_body.
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == pluginId) return ICONS[i];
        }
        // Reached for any id not in the table, such as 32, 0 or a negative number.
        return 0;
    }
}
