/*
 * Maps a number from 1 to 8 to one of eight fixed default icon image URLs, giving callers a
 * placeholder icon for an item that has none.
 */
package com.gh.common.util;

public class DefaultIconUrls {

    /**
     * Each case from 1 to 8 picks the icon whose file name carries the same number; for example,
     * random 5 returns the default_icon_5.png URL.
     */
    public static String getDefaultIconUrl(int random) {
        String iconUrl;
        switch (random) {
            case 1:
                iconUrl = "http://image.cdn.example/pic/default_icon_1.png";
                break;
            case 2:
                iconUrl = "http://image.cdn.example/pic/default_icon_2.png";
                break;
            case 3:
                iconUrl = "http://image.cdn.example/pic/default_icon_3.png";
                break;
            case 4:
                iconUrl = "http://image.cdn.example/pic/default_icon_4.png";
                break;
            case 5:
                iconUrl = "http://image.cdn.example/pic/default_icon_5.png";
                break;
            case 6:
                iconUrl = "http://image.cdn.example/pic/default_icon_6.png";
                break;
            case 7:
                iconUrl = "http://image.cdn.example/pic/default_icon_7.png";
                break;
            case 8:
                iconUrl = "http://image.cdn.example/pic/default_icon_8.png";
                break;
            // Any other value, such as 0, 9 or a negative number, falls back to the first icon, so
            // the result is never null.
            default:
                iconUrl = "http://image.cdn.example/pic/default_icon_1.png";
                break;
        }
        return iconUrl;
    }
}
