/*
 * Holds one process-wide sign-in session in static fields, so every screen reads the same values
 * without passing them along, and each new sign-in overwrites the last. No setter checks or clears
 * anything: each one stores what it is given, null included, until another call replaces it.
 */
package ir.selvelio.selvelio.model;

/**
 * The signed-in session. JsonHandler.login and LoginActivity fill it; LinkManager and
 * MainMenuFragment read it. The strings stay "" until set.
 */
public class UserInfo {

    /**
     * Starting at the empty string rather than null lets callers compare or concatenate these
     * fields before any sign-in without a null check.
     */
    private static String databaseName = "";

    private static String username = "";

    private static String password = "";

    private static String lastUpdateDatabase = "";

    private static String publicMessage = "";

    private static String privateMessage = "";

    /**
     * Unlike the string fields, this one has no initializer, so it reads 0 until a setter runs.
     */
    private static int remindDays;

    public static String getDatabaseName() {
        return databaseName;
    }

    public static void setDatabaseName(String databaseName) {
        UserInfo.databaseName = databaseName;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        UserInfo.username = username;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        UserInfo.password = password;
    }

    public static String getLastUpdateDatabase() {
        return lastUpdateDatabase;
    }

    public static void setLastUpdateDatabase(String lastUpdateDatabase) {
        UserInfo.lastUpdateDatabase = lastUpdateDatabase;
    }

    public static String getPublicMessage() {
        return publicMessage;
    }

    public static void setPublicMessage(String publicMessage) {
        UserInfo.publicMessage = publicMessage;
    }

    public static String getPrivateMessage() {
        return privateMessage;
    }

    public static void setPrivateMessage(String privateMessage) {
        UserInfo.privateMessage = privateMessage;
    }

    public static int getRemindDays() {
        return remindDays;
    }

    public static void setRemindDays(int remindDays) {
        UserInfo.remindDays = remindDays;
    }
}
