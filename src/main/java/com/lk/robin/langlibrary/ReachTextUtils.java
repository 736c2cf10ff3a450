/*
 * Wraps an HTML fragment in a full document with fixed styling and a font loaded from the app's
 * assets.
 */
package com.lk.robin.langlibrary;

/**
 * 样式辅助工具
 *
 */
public class ReachTextUtils {

    /**
     * 设置html的样式
     */
    public static String initHtml(String html) {
        // The fragment is inserted as is, without escaping; a null argument becomes the text
        // "null" through StringBuffer.append.
        String body = html;
        StringBuffer sb = new StringBuffer();
        // The viewport disables zooming, sections are capped at the screen width, the body uses
        // the asset font, and long link text may break anywhere.
        sb.append("<html>\n" +
                "<head>\n" +
                "   <meta charset='utf-8' />\n" +
                "   <meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "   <style>\n" +
                "       section {\n" +
                "           max-width: 100%;\n" +
                "       }\n" +
                "@font-face {\n" +
                " font-family: 'STBShusong-Bold';\n" +
                " src: url('file:///android_asset/fonts/SourceHanSerifCN-Medium.otf');\n" +
                " }\n" +
                " body{font-family: STBShusong-Bold} \n" +
                " a{word-break: break-all;}" +
                "   </style>\n" +
                "</head>\n" +
                "<body>\n").append(body).append("</body>\n" +
                "</html>");
        return sb.toString();
    }


}
