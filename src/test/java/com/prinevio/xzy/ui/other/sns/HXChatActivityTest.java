/*
 * Opens the chat screen in two ways and checks what it shows: from a goods page's ask button after
 * a login, and from a single-chat bundle built directly. Titles and rows are read by view id and
 * compared with seed data; the first test also sends a message and reads the new row through the
 * adapter. After each start the main looper is idled so the screen's posted work is done before
 * anything is asserted.
 */
package com.prinevio.xzy.ui.other.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.OtherTestSupport;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat with support: opened from a goods page's ask button, the partner named by the
 * profile provider, the goods card first, a sent message in the list.
 */
public class HXChatActivityTest extends OtherTestSupport {

    /**
     * Reads a TextView by id under the given root; used on the window's decor view and on single
     * message rows alike.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void supportChatShowsGoodsCardAndSentMessage() {
        // The ask button is exercised while logged in.
        login("13800000002", "123456");
        Intent goodsIntent = new Intent(app, GoodDetailActivity.class).putExtras(GoodDetailActivity.createArguments("5", 2));
        GoodDetailActivity goods = Robolectric.buildActivity(GoodDetailActivity.class, goodsIntent).setup().get();
        waitForText(goods, "光子嫩肤 提亮肤色");
        goods.findViewById(R.id.txt_ask).performClick();
        // The chat may start only after asynchronous work, so the test polls until an activity
        // start is recorded before taking it.
        waitUntil("chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStartedActivity();
        assertEquals(HXChatActivity.class.getName(), intent.getComponent().getClassName());

        HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title is looked up in the window's decor view; the partner shown is the support
        // account.
        assertEquals("客服", text(chat.getWindow().getDecorView(), R.id.ease_chat_title));
        ListView messages = (ListView) chat.findViewById(R.id.ease_message_list);
        // In a fresh chat opened from the goods page the goods card is the first row.
        View card = messages.getChildAt(0);
        assertEquals("我正在看商品详情：", text(card, R.id.card_title));
        assertEquals("光子嫩肤 提亮肤色", text(card, R.id.card_desc));
        assertEquals("￥680", text(card, R.id.card_price));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请问周末可以做吗？");
        chat.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows: the card and the sent message.
        assertEquals(2, messages.getCount());
        // The sent row is inflated from the adapter at position 1, so it is read whether or not it
        // is on screen.
        View sent = messages.getAdapter().getView(1, null, messages);
        assertEquals("丽丽", text(sent, R.id.tv_userid));
        assertEquals("请问周末可以做吗？", text(sent, R.id.tv_chatcontent));
        // Sending empties the input field.
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.et_sendmessage));
    }

    @Test
    public void singleChatPartnerIsTheExpert() {
        login("13800000001", "123456");
        // the form the home page's consult builds: a single chat, no card
        Intent intent = new Intent(app, HXChatActivity.class)
                .putExtras(HXChatActivity.buildChatBundle("xzy_5", HXChatActivity.TYPE_SINGLE));
        HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("专家", text(chat.getWindow().getDecorView(), R.id.ease_chat_title));
        assertEquals(0, ((ListView) chat.findViewById(R.id.ease_message_list)).getCount());
    }
}
