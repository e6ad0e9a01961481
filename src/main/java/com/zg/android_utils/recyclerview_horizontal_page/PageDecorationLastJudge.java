/*
 * Declares position checks that a page decoration uses to find the last column, the last row and
 * the last item of each page.
 */
package com.zg.android_utils.recyclerview_horizontal_page;

public interface PageDecorationLastJudge {
    //是否是每一页的最后一列
    boolean isLastColumn(int pos);

    //是否是每一页的最后一行
    boolean isLastRow(int pos);

    //是否是每一页的最后一个
    boolean isPageLast(int pos);
}
