/*
 * Maps an avatar number to the URL of one of eight default icons on a static host.
 */
package com.gh.common.util;

public class UserIconUtils {

    /**
     * @param number 头像类型 1-8对应1-8的数字
     */
    public static String getDefaultIconUrl(int number) {
        String url;
        // Numbers 1 to 8 select their own icon. Any other value, including 0 and negatives, falls
        // back to icon 1.
        switch (number) {
            case 1:
                url = "http://static.example/pic/default_icon_1.png";
                break;
            case 2:
                url = "http://static.example/pic/default_icon_2.png";
                break;
            case 3:
                url = "http://static.example/pic/default_icon_3.png";
                break;
            case 4:
                url = "http://static.example/pic/default_icon_4.png";
                break;
            case 5:
                url = "http://static.example/pic/default_icon_5.png";
                break;
            case 6:
                url = "http://static.example/pic/default_icon_6.png";
                break;
            case 7:
                url = "http://static.example/pic/default_icon_7.png";
                break;
            case 8:
                url = "http://static.example/pic/default_icon_8.png";
                break;
            default:
                url = "http://static.example/pic/default_icon_1.png";
                break;
        }
        return url;
    }
}
