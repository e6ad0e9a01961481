/*
 * Fetches a web page and builds a link preview from its title, its meta description and the
 * absolute URL of its first image. The three values go into a map under the public keys. The fetch
 * and parse are one blocking call with a two-second timeout.
 */
package com.zg.android_net.util;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AnalysisHtmlUtils {
    public static final String TITLE_KEY = "title";
    public static final String LINK_CONTENT_KEY = "linkContent";
    public static final String IMG_URL_KEY = "imgUrl";


    public static Map<String, String> getHtmlData(String url) {
        Map<String, String> result = null;
        Document doc;
        try {
            if (!(url.contains("http://") || url.contains("https://") || url.contains("rtsp://"))) url = "http://" + url;
            doc = Jsoup.parse(new URL(url), 2 * 1000);
            String title = doc.head().getElementsByTag("title").text();//标题
            Elements metas = doc.select("meta[name=description]");// meta 元素的属性 name 的值为 description 即为网页描述内容
            String linkContent = "";
            if (metas != null && metas.size() > 0) {
                linkContent = metas.get(0).attr("content");// 获得属性content的值
            }
            Elements img = doc.getElementsByTag("img");//获取网站预览图
            String imgUrl = "";
            if (img != null && img.size() > 0) {
                // The "abs:" prefix resolves a relative src against the page URL.
                imgUrl = img.get(0).attr("abs:src");
            }
            // Missing parts stay empty strings, never null.
            result = new HashMap<>(3);
            result.put(LINK_CONTENT_KEY, linkContent);
            result.put(TITLE_KEY, title);
            result.put(IMG_URL_KEY, imgUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
