/*
 * Supplies the side drawer menu: five fixed labels paired by index with five image resources, all
 * of which are the same drawable. The no-argument constructor passes both to MenuHolder, and the
 * second constructor lets a caller substitute its own parallel arrays.
 */
package ir.selvelio.selvelio.menu;

import ir.selvelio.selvelio.R;

public final class DrawerMenuHolder extends MenuHolder{
    private static final String[] menuItemNameArray = new String[]
            {"درباره شرکت نمونه",
                    "درباره محصولات",
                    "درباره اپلیکیشن",
                    "تنظیمات",
                    "درباره ما"};
    private static final Integer[] menuItemImageIDArray = new Integer[]
            {R.drawable.a,
                    R.drawable.a,
                    R.drawable.a,
                    R.drawable.a,
                    R.drawable.a};

    public DrawerMenuHolder(){
        this(menuItemNameArray, menuItemImageIDArray);
    }

    public DrawerMenuHolder(String[] menuItemNameArray, Integer[] menuItemImageIDArray){
        super(menuItemNameArray, menuItemImageIDArray);
    }
}
