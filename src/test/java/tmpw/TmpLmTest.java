package tmpw;
import static org.junit.Assert.assertNotNull;
import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class TmpLmTest {
  @Test public void lm() {
    android.content.Context c = new androidx.appcompat.view.ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat);
    View v = LayoutInflater.from(c).inflate(com.normeto.app.R.layout.popup_country_layout, null);
    RecyclerView rv = v.findViewById(com.normeto.app.R.id.recyclerView);
    assertNotNull(rv.getLayoutManager());
    for (int id : new int[]{com.normeto.app.R.layout.item_chat_send, com.normeto.app.R.layout.item_chat_receive, com.normeto.app.R.layout.item_grid_image, com.normeto.app.R.layout.popup_update_center, com.normeto.app.R.layout.popup_select_camera, com.normeto.app.R.layout.item_device_manage, com.normeto.app.R.layout.item_country_sort, com.normeto.app.R.layout.item_business, com.normeto.app.R.layout.ad_company})
      LayoutInflater.from(c).inflate(id, null);
  }
}
