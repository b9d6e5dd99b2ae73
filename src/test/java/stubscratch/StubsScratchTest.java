package stubscratch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StubsScratchTest {
    static class P extends CenterPopupView {
        int created, shown, dismissed;
        P(Context c) { super(c); }
        @Override protected int getImplLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected void onCreate() { created++; ((TextView) findViewById(android.R.id.text1)).setText("hi"); }
        @Override protected void onShow() { shown++; }
        @Override protected void onDismiss() { dismissed++; }
    }

    @Test
    public void popup() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> log = new ArrayList<>();
        P p = (P) new XPopup.Builder(a).setPopupCallback(new SimpleCallback() {
            @Override public void onDismiss(BasePopupView v) { log.add("dismiss"); }
        }).asCustom(new P(a)).show();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        assertSame(decor, p.getParent());
        assertEquals(1, p.created);
        decor.measure(ViewGroup.MeasureSpec.makeMeasureSpec(1080, ViewGroup.MeasureSpec.EXACTLY), ViewGroup.MeasureSpec.makeMeasureSpec(1920, ViewGroup.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        assertTrue(p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertNull(p.getParent());
        assertEquals(1, p.dismissed);
        assertEquals("[dismiss]", log.toString());
        p.show();
        assertEquals(1, p.created);
        assertEquals(2, p.shown);
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(p.isShow());
        P q = (P) new XPopup.Builder(a).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new P(a)).show();
        decor.measure(ViewGroup.MeasureSpec.makeMeasureSpec(1080, ViewGroup.MeasureSpec.EXACTLY), ViewGroup.MeasureSpec.makeMeasureSpec(1920, ViewGroup.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        q.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        q.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(q.isShow());
        q.toggle();
        assertFalse(q.isShow());

        List<String> sel = new ArrayList<>();
        BasePopupView l = new XPopup.Builder(a).maxHeight(300).asBottomList("t", new String[]{"a", "b"}, null, -1, (pos, text) -> sel.add(pos + text)).show();
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) l.getChildAt(0)).getChildAt(0)).getChildAt(0);
        list.getChildAt(2).performClick();
        assertEquals("[1b]", sel.toString());
        assertFalse(l.isShow());
    }

    @Test
    public void refresh() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout r = new SmartRefreshLayout(a);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        r.addView(rv);
        a.setContentView(r);
        List<String> log = new ArrayList<>();
        r.setOnRefreshListener(l -> log.add("refresh"));
        r.setOnLoadMoreListener(l -> log.add("more"));
        assertTrue(r.autoRefresh());
        assertTrue(r.isRefreshing());
        r.finishRefresh();
        assertTrue(r.autoLoadMore());
        assertFalse(r.autoLoadMore());
        r.finishLoadMoreWithNoMoreData();
        assertFalse(r.autoLoadMore());
        r.autoRefresh();
        r.finishRefresh();
        assertTrue(r.autoLoadMore());
        assertEquals("[refresh, more, refresh, more]", log.toString());
    }
}
