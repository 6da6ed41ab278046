/*
 * Checks the search history kept in the database. The searches 苹果, 香蕉, 苹果 are sent one at a time,
 * each waiting for its own searchlist request. A fresh search page must list them newest first,
 * with the repeated word shown only once. The merchant tab must not show words saved under the
 * other type. Clicking the list's last row clears the history for the next launch. history reads
 * the rows from the adapter wrapped inside the list's header adapter.
 */
package com.ralnevio.zhihuijia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.SearchActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 搜索记录：搜索按钮（点击绑定）把关键字存入数据库，再打开搜索页时按新到旧读出，按类型分开，可清空 */
public class SearchHistoryTest extends AppTestCase {

    @Test
    public void searchedWordsAreKeptNewestFirstPerTypeUntilCleared() throws Exception {
        api.register("hotsearchwords", "[]");
        api.register("searchlist", "[]");
        SearchActivity search = launch(SearchActivity.class);
        for (String word : new String[]{"苹果", "香蕉", "苹果"}) {
            // sent is captured each round, so the wait knows which count this click must reach.
            int sent = api.count("searchlist");
            type(search, R.id.keyword, word);
            click(search, R.id.search_btn);
            waitUntil(() -> api.count("searchlist") == sent + 1);
            assertEquals(word, api.last("searchlist").param("keyword"));
        }
        settle();

        SearchActivity again = launch(SearchActivity.class);
        List<String> words = history(again);
        // 苹果 was searched last, so it comes first, then 香蕉. The earlier 苹果 is not listed a second
        // time.
        assertEquals(Arrays.asList("苹果", "香蕉"), words.subList(0, 2));
        assertEquals(1, Collections.frequency(words, "苹果"));
        click(again, R.id.merchant_rb);
        assertFalse(history(again).contains("香蕉"));
        click(again, R.id.recommend_rb);

        ListView list = (ListView) again.findViewById(R.id.lv_host_search);
        // The last adapter position acts as the clear action: after clicking it, a newly launched
        // page lists nothing.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertEquals(Collections.emptyList(), history(launch(SearchActivity.class)));
    }

    /** 搜索页列出的记录 */
    static List<String> history(SearchActivity search) {
        ListView list = (ListView) search.findViewById(R.id.lv_host_search);
        // The list holds a HeaderViewListAdapter, so reading the wrapped adapter leaves header and
        // footer views out of the words.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            words.add(((TextView) row.findViewById(R.id.tv_host_searchname)).getText().toString());
        }
        return words;
    }
}
