package tools.update;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the newest version from the app's store page, or from the page that the system property
 * "savemoney.versionPage" names.
 */
public class LatestVersionFetcher {
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=enl.com.savemoney";
    private static final Pattern VERSION =
            Pattern.compile("itemprop=\"softwareVersion\"[^>]*>([^<]*)<");

    /**
     * The trimmed text of the element marked itemprop="softwareVersion", or "x" when the page
     * can't be read or names no version.
     */
    public String fetch() {
        try {
            URLConnection connection =
                    new URL(System.getProperty("savemoney.versionPage", STORE_PAGE)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                Matcher matcher = VERSION.matcher(scanner.hasNext() ? scanner.next() : "");
                return matcher.find() ? matcher.group(1).trim() : "x";
            }
        } catch (Exception e) {
            return "x";
        }
    }
}
