/*
 * Supplies the main menu of six report entries, each label paired by position with its own icon
 * resource, so the two static arrays must stay in the same order and length. The no-argument
 * constructor hands both to MenuHolder, and the other constructor accepts replacement arrays.
 */
package ir.selvelio.selvelio.menu;

import ir.selvelio.selvelio.R;

public final class MainMenuHolder extends MenuHolder{
    private static final String[] menuItemNameArray = new String[]
            {"عملکرد صندوق",
            "عملکرد بانک",
            "عملکرد مشتری",
            "عملکرد انبار",
            "لیست بدهکار",
            "لیست بستانکار"};
    private static final Integer[] menuItemImageIDArray = new Integer[]
            {R.drawable.menu1_sandogh,
            R.drawable.menu2_bank,
            R.drawable.menu3_customer,
            R.drawable.menu4_anbar,
            R.drawable.menu5_bedehkar,
            R.drawable.menu6_bestankar};

    public MainMenuHolder(){
        this(menuItemNameArray, menuItemImageIDArray);
    }

    public MainMenuHolder(String[] menuItemNameArray, Integer[] menuItemImageIDArray){
        super(menuItemNameArray, menuItemImageIDArray);
    }
}
