/*
 * Holds three keyword lists, hanZi, shuZi and ziMu, and merges them on request.
 */
package util;

import java.util.ArrayList;

public class SplitWithAnyCharacterBean {
    private ArrayList<String> hanZi;
    private ArrayList<String> shuZi;
    private ArrayList<String> ziMu;

    public ArrayList<String> getHanZi() {
        return hanZi;
    }

    public void setHanZi(ArrayList<String> hanZi) {
        this.hanZi = hanZi;
    }

    public ArrayList<String> getShuZi() {
        return shuZi;
    }

    public void setShuZi(ArrayList<String> shuZi) {
        this.shuZi = shuZi;
    }

    public ArrayList<String> getZiMu() {
        return ziMu;
    }

    public void setZiMu(ArrayList<String> ziMu) {
        this.ziMu = ziMu;
    }

    /**
     * Builds a new list on each call in the order hanZi, ziMu, shuZi, skipping null or empty
     * lists. Duplicates are kept, and the stored lists are not modified.
     */
    public ArrayList<String> getAllKeyWords() {
        ArrayList<String> allKeyWords = new ArrayList<>();
        if (hanZi != null && hanZi.size() > 0) {
            allKeyWords.addAll(hanZi);
        }
        if (ziMu != null && ziMu.size() > 0) {
            allKeyWords.addAll(ziMu);
        }
        if (shuZi != null && shuZi.size() > 0) {
            allKeyWords.addAll(shuZi);
        }
        return allKeyWords;
    }
}
