/*
 * Holds a menu as two parallel arrays indexed by position; subclasses supply both arrays.
 */
package ir.selvelio.selvelio.menu;

public abstract class MenuHolder {
    private Integer[] menuItemImageIDArray;
    private String[] menuItemNameArray;

    /**
     * Both arrays are stored by reference, not copied.
     */
    public MenuHolder(String[] menuItemNameArray, Integer[] menuItemImageIDArray){
        this.menuItemImageIDArray = menuItemImageIDArray;
        this.menuItemNameArray = menuItemNameArray;
    }

    public String getMenuItemName(int pos){
        return menuItemNameArray[pos];
    }
    public int getMenuItemImageID(int pos){
        // Unboxes the stored Integer, so a null entry throws NullPointerException, and a pos
        // outside the array throws ArrayIndexOutOfBoundsException.
        return menuItemImageIDArray[pos];
    }
    public int getMenuLength(){
        // The length comes from the name array alone, so the image array must be at least as long.
        return menuItemNameArray.length;
    }
}
