package ir.selvelio.selvelio.adapters;

import android.content.Context;

import ir.selvelio.selvelio.menu.MainMenuHolder;

/**
 * The main menu's grid: DrawerListAdapter's rows over MainMenuHolder's names and images, in its
 * order.
 */
public class MainMenuListAdapter extends DrawerListAdapter {

    /**
     * Assigned after super(con) returns, so this holder replaces any the parent constructor set.
     */
    public MainMenuListAdapter(Context con) {
        super(con);
        menuHolder = new MainMenuHolder();
    }
}
