package com.zg.android_utils.index_sticky_view.helper;

import com.zg.android_utils.index_sticky_view.ItemType;
import com.zg.android_utils.index_sticky_view.entity.IndexStickyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import greendao.util.BaseEntity;
import greendao.util.PinYinHelper;

/**
 * Turns items into indexed rows: each item is filed under the upper-case first letter of the
 * pinyin of its index field ("#" when that is not a letter), sorted by letter and pinyin, with an
 * index title row before each letter's items.
 */
public class ConvertHelper {

    public static class ConvertResult {
        private final List<IndexStickyEntity> indexStickyEntities;
        private final List<String> indexNames;

        ConvertResult(List<IndexStickyEntity> indexStickyEntities, List<String> indexNames) {
            this.indexStickyEntities = indexStickyEntities;
            this.indexNames = indexNames;
        }

        /**
         * Title rows (no original data) and content rows, in display order.
         */
        public List<IndexStickyEntity> getIndexStickyEntities() {
            return indexStickyEntities;
        }

        /**
         * The letters present, in order.
         */
        public List<String> getIndexNames() {
            return indexNames;
        }
    }

    public static <T extends BaseEntity> ConvertResult transfer(List<T> list) {
        List<IndexStickyEntity<T>> contents = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (item == null) {
                    continue;
                }
                String field = item.getIndexField();
                String pinyin = field == null || field.trim().isEmpty() ? "" : PinYinHelper.getPingYin(field);
                String indexName = pinyin.isEmpty() ? ComparatorFactory.OTHER_INDEX : pinyin.substring(0, 1).toUpperCase(Locale.US);
                if (!PinYinHelper.isLetter(indexName)) {
                    indexName = ComparatorFactory.OTHER_INDEX;
                }
                contents.add(new IndexStickyEntity<>(ItemType.ITEM_TYPE_CONTENT, indexName, pinyin, item));
            }
        }
        Collections.sort(contents, ComparatorFactory.<T>entityComparator());

        List<IndexStickyEntity> rows = new ArrayList<>();
        List<String> indexNames = new ArrayList<>();
        String current = null;
        for (IndexStickyEntity<T> entity : contents) {
            if (!entity.getIndexName().equals(current)) {
                current = entity.getIndexName();
                indexNames.add(current);
                rows.add(new IndexStickyEntity<T>(ItemType.ITEM_TYPE_INDEX, current, current, null));
            }
            rows.add(entity);
        }
        return new ConvertResult(rows, indexNames);
    }
}
