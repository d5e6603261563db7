package ir.selvelio.selvelio.setting;

public class Number {

    /**
     * Adds a comma every three digits counting from the right, e.g. 1234567 becomes "1,234,567";
     * a minus sign stays in front, e.g. -123456 gives "-123,456".
     */
    public static String toSeperateNumber(long number) {

        try {
            int faseleTag = 0;
            String strNumberOrigin = String.valueOf(Math.abs(number));
            String strNumber = new StringBuilder(strNumberOrigin).reverse().toString();
            StringBuffer buffer = new StringBuffer(strNumber);

            // insert a comma after every three digits of the reversed number
            for (int i = 3; i < strNumber.length(); i = i + 3) {
                // faseleTag shifts each position by the commas already inserted, so i=3 inserts at
                // 3, and i=6 inserts at 7.
                buffer.insert(i + faseleTag, ",");
                faseleTag++;
            }

            String StringNumber = buffer.toString();
            String newStrNumber = new StringBuilder(StringNumber).reverse().toString();
            return (number < 0 ? "-" : "") + newStrNumber;

        } catch (Exception e) {
            // Falls back to the plain digits so the caller always gets some string.
            return String.valueOf(number);
        }

    }

}
