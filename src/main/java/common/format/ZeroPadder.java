package common.format;

public class ZeroPadder {

    /**
     * Pads a one-digit number to two digits: "3" becomes "03", and "12" stays "12".
     */
    public static String pad(String number) {
        return (number.length() >= 2) ? number : "0" + number;
    }
}
