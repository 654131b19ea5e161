/*
 * Feeds one evaluation hit to both search adapters, hosted by a BookNewsActivity, and checks that
 * each shows the same price and member price text.
 */
package britenex.buddha.search;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import britenex.buddha.R;
import britenex.buddha.book.BookServerTest;
import britenex.buddha.book.activity.BookNewsActivity;
import britenex.buddha.search.adapter.SearchAllAdapter;
import britenex.buddha.search.adapter.SearchMoreAdapter;

/** An evaluation hit shows the same prices in the search list and under "more". */
@RunWith(RobolectricTestRunner.class)
public class SearchRowsTest extends BookServerTest {
    /**
     * Price 990 and MemberPrice 500 are expected as 9券 and 会员5券, so both adapters must turn the
     * raw amounts into whole 券 in the same way.
     */
    private static final String EVALUATION =
            "{\"type_id\":\"45\",\"Title\":\"心性测评\",\"TotalClick\":3,\"Price\":990,\"MemberPrice\":500,\"PicUrl1\":\"\"}";

    /**
     * Puts the adapter in a fresh vertical list and joins the first price text and the first
     * member_price text with a space, using texts from BookServerTest.
     */
    private static String pricesShown(RecyclerView.Adapter<?> adapter, BookNewsActivity host) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        return texts(list, R.id.price).get(0) + " " + texts(list, R.id.member_price).get(0);
    }

    @Test
    public void evaluationPricesAreInTheSameUnitsInBothLists() {
        BookNewsActivity host = Robolectric.setupActivity(BookNewsActivity.class);
        SearchMoreAdapter inSearch = new SearchMoreAdapter(host, (position, item) -> {
        });
        inSearch.refreshData(Collections.singletonList(EVALUATION));
        SearchAllAdapter underMore = new SearchAllAdapter(host, (position, item) -> {
        });
        underMore.refreshData(Collections.singletonList(EVALUATION));

        assertEquals("9券 会员5券", pricesShown(inSearch, host));
        assertEquals("9券 会员5券", pricesShown(underMore, host));
    }
}
