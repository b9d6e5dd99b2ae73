package com.normeto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elnenor.beautypushlib.PushChannelType;
import com.elnenor.beautypushlib.PushManager;
import com.elnenor.beautypushlib.PushRegisterResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.normeto.app.activity.ChatNewsActivity;
import com.normeto.app.activity.FansActivity;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.FindHomePageActivity;
import com.normeto.app.activity.FindPostActivity;
import com.normeto.app.adapter.NewsInfoAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.cache.sqlite.ChatList;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.FindRecommendBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.rabbitmq.ChatOutUtil;
import com.normeto.app.rabbitmq.MqttManagener;
import com.normeto.app.rabbitmq.PKGenerator;
import com.normeto.app.rabbitmq.model.MsgData;
import com.normeto.app.rabbitmq.model.MsgParameter;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.Server;

/** One test a job: 39 (read, like, comment, collect, hide a discover post), 40 (post a moment), 41 (profile, follow, fans, block), 42 (session list and unread badge), 44 (robot and agent hand-off), 45 (push token). */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(0, Files.createTempDirectory("backend"));
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("api.host");
    }

    /** Logs a fresh account in and returns {uid, token, areaId} to switch back to it. */
    private String[] account() {
        OpenScreensTest.logIn(server);
        return new String[]{LoginInfoUtil.getUid(), LoginInfoUtil.getToken(), LoginInfoUtil.getAreaID()};
    }

    private static void as(String[] user) {
        LoginInfoUtil.saveLoginInfo(user[0], user[1], user[2]);
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        OpenScreensTest.settle();
    }

    /** The popup open on top of the activity. */
    private static ViewGroup popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    private static RecyclerView laidOut(View parent, int id) {
        RecyclerView recycler = parent.findViewById(id);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    /** Clicks the first row of the bottom list the popup shows (its title comes before). */
    private static void pickFirst(Activity activity) throws InterruptedException {
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) popup(activity).getChildAt(0)).getChildAt(0)).getChildAt(0);
        list.getChildAt(1).performClick();
        OpenScreensTest.settle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) OpenScreensTest.settle();
        assertTrue(condition.getAsBoolean());
    }

    private static List<FindRecommendBean.ResultListDTO> discover() {
        return ApiUtils.getApiService().searchDiscoverByTerms(BaseRequestParams.hashMapParam(
                RequestParamsUtils.searchDiscoverByTerms(LoginInfoUtil.getUid(), null, null, 1, 20))).blockingFirst().customData.getResultList();
    }

    private static String post(String content) {
        String tag = ApiUtils.getApiService().getDiscoverTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getDiscoverTags())).blockingFirst().customData.get(0).getId();
        ApiUtils.getApiService().releaseMovement(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseMovement(
                LoginInfoUtil.getAreaID(), LoginInfoUtil.getUid(), tag, content, new ArrayList<UploadImgBean>(), ""))).blockingFirst();
        return discover().get(0).getDiscoverId();
    }

    @Test
    public void aDiscoverPostIsLikedCommentedCollectedAndHidden() throws Exception {
        account();
        String id = post("A quiet beach two hours from the capital, worth the trip.");
        account();
        Activity details = Robolectric.buildActivity(FindDetailsActivity.class,
                new Intent().putExtra("discoverId", id)).setup().get();
        OpenScreensTest.settle();
        assertEquals("A quiet beach two hours from the capital, worth the trip.", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());

        click(details, R.id.ll_like);
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_likeNum)).getText().toString());
        ((EditText) details.findViewById(R.id.commentEdt)).setText("Thanks, going there next week");
        click(details, R.id.iv_release);
        shadowOf(details.getMainLooper()).idleFor(Duration.ofSeconds(1));
        OpenScreensTest.settle();
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.comment_recyclerview)).getAdapter().getItemCount());
        click(details, R.id.iv_collection);
        assertEquals(id, ApiUtils.getApiService().getMyFavorite(BaseRequestParams.hashMapParam(
                RequestParamsUtils.getMyFavorite(LoginInfoUtil.getUid()))).blockingFirst().customData.get(0).getDiscoverId());

        click(details, R.id.iv_more);
        laidOut(popup(details), R.id.recyclerView).getChildAt(1).performClick();
        OpenScreensTest.settle();
        popup(details).findViewById(R.id.submit).performClick();
        OpenScreensTest.settle();
        assertTrue(details.isFinishing());
        assertTrue(discover().stream().noneMatch(p -> id.equals(p.getDiscoverId())));
    }

    @Test
    public void aMomentIsPostedWithAnImage() throws Exception {
        account();
        FindPostActivity screen = Robolectric.buildActivity(FindPostActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("Fresh mangoes at the Saturday market, come early.");
        click(screen, R.id.rv_country);
        pickFirst(screen);
        click(screen, R.id.rv_type);
        pickFirst(screen);
        File image = File.createTempFile("mango", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image.getPath(), "image/png"));
        screen.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        OpenScreensTest.settle();
        click(screen, R.id.tv_submit);
        OpenScreensTest.settle();

        assertTrue(screen.isFinishing());
        FindRecommendBean.ResultListDTO moment = discover().get(0);
        assertEquals("Fresh mangoes at the Saturday market, come early.", moment.getTitle());
        assertEquals(1, moment.getFileList().size());
    }

    @Test
    public void aProfileIsFollowedListedAmongFansAndBlocked() throws Exception {
        String[] author = account();
        post("Selling my old bicycle soon, watch this page for details.");
        String[] reader = account();
        FragmentActivity page = Robolectric.buildActivity(FindHomePageActivity.class,
                new Intent().putExtra("userId", author[0])).setup().get();
        OpenScreensTest.settle();
        assertEquals("1", ((TextView) page.findViewById(R.id.post_tv)).getText().toString());
        click(page, R.id.focus_click);
        assertEquals(page.getString(R.string.tab_find_abonné), ((TextView) page.findViewById(R.id.suivre)).getText().toString());

        page.findViewById(R.id.me_title).findViewById(R.id.iv3).performClick();
        laidOut(popup(page), R.id.recyclerView).getChildAt(1).performClick();
        OpenScreensTest.settle();
        popup(page).findViewById(R.id.submit).performClick();
        OpenScreensTest.settle();
        assertTrue(discover().isEmpty());

        as(author);
        Activity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("userId", author[0]).putExtra("type", 1).putExtra("isOther", false)).setup().get();
        OpenScreensTest.settle();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(reader[0], ((com.normeto.app.adapter.FansAdapter) list.getAdapter()).getData().get(0).getUserId());
    }

    /** Opens the session list as the given user, with the chat consumer connected to the broker. */
    private static FragmentActivity sessions(String[] user, Connection broker) throws Exception {
        SPUtils.getInstance().remove("KEY_TOKEN");
        OpenScreensTest.settle();
        ChatOutUtil.ChatOut();
        as(user);
        FragmentActivity news = Robolectric.buildActivity(ChatNewsActivity.class).setup().get();
        OpenScreensTest.settle();
        MqttManagener.getSingleton(null);
        await(() -> {
            try (Channel channel = broker.createChannel()) {
                return channel.queueDeclarePassive("CA-Users-" + user[0]).getConsumerCount() > 0;
            } catch (Exception e) {
                return false;
            }
        });
        return news;
    }

    private static NewsInfoAdapter rows(Activity news) {
        return (NewsInfoAdapter) ((RecyclerView) news.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void aNewMessageShowsItsSessionWithAnUnreadBadge() throws Exception {
        String[] seller = account(), buyer = account();
        try (Connection broker = new ConnectionFactory().newConnection()) {
            FragmentActivity news = sessions(seller, broker);
            NewsInfoAdapter adapter = rows(news);
            ReceptionMQ message = new ReceptionMQ();
            message.setMsgType("chat");
            MsgData data = new MsgData();
            data.setSessionType(0);
            data.setMqFrom("CA-Users-" + buyer[0]);
            data.setMqTo("CA-Users-" + seller[0]);
            data.setContent("Is the bicycle still there?");
            data.setSendTime(PKGenerator.getLongDate());
            message.setMsgData(data);
            new OkHttpClient().newCall(new Request.Builder().url(ApiUtils.getBaseUrl() + "api/sendMsg").header("Authorization", buyer[1])
                    .post(BaseRequestParams.hashMapParam(RequestParamsUtils.sendMsg(message))).build()).execute().close();
            await(() -> adapter.getData().size() == 2);

            RecyclerView list = laidOut(news.getWindow().getDecorView(), R.id.recyclerView);
            int row = adapter.getData().get(0).getSessionType() == 0 ? 0 : 1;
            View item = list.getLayoutManager().findViewByPosition(row);
            assertEquals("Is the bicycle still there?", ((TextView) item.findViewById(R.id.news_content)).getText().toString());
            assertEquals("1", ((TextView) item.findViewById(R.id.messageBadgeTxt)).getText().toString());
            assertEquals(View.VISIBLE, item.findViewById(R.id.messageBadgeTxt).getVisibility());
        } finally {
            MqttManagener.getSingleton(null).onDestroy();
        }
    }

    private static void deliver(Connection broker, String uid, String type, MsgParameter.OtherDataDTO other) throws Exception {
        ReceptionMQ message = new ReceptionMQ();
        message.setMsgType(type);
        MsgData data = new MsgData();
        data.setSessionType(1);
        data.setMqFrom("CA-Users-robot");
        data.setMqTo("CA-Users-" + uid);
        message.setMsgData(data);
        MsgParameter parameter = new MsgParameter();
        parameter.setOtherData(other);
        message.setMsgParameter(parameter);
        String body = "{\"encryptionType\":\"base64\",\"data\":\"" + Base64.getEncoder().encodeToString(
                RequestParamsUtils.sendMsg(message).getBytes(StandardCharsets.UTF_8)) + "\"}";
        try (Channel channel = broker.createChannel()) {
            channel.basicPublish("normeto.chat", "CA-Users-" + uid, null, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theRobotHandsTheSessionToAnAgentAndTakesItBack() throws Exception {
        String[] user = account();
        try (Connection broker = new ConnectionFactory().newConnection()) {
            NewsInfoAdapter adapter = rows(sessions(user, broker));
            ChatList robot = adapter.getData().get(0);
            MsgParameter.OtherDataDTO agent = new MsgParameter.OtherDataDTO();
            agent.setOtherUserMq("CA-Users-agent7");
            agent.setOtherUserPetName("Agent Awa");
            deliver(broker, user[0], "switchingQueue", agent);
            await(() -> "Agent Awa".equals(adapter.getData().get(0).getOtherUserPetName()));
            assertEquals("CA-Users-agent7", adapter.getData().get(0).getOtherUserMq());

            deliver(broker, user[0], "endService", null);
            await(() -> "CA-Users-robot".equals(adapter.getData().get(0).getOtherUserMq()));
            assertEquals(robot.getOtherUserPetName(), adapter.getData().get(0).getOtherUserPetName());
            assertFalse(robot.getChatSessionId().equals(adapter.getData().get(0).getChatSessionId()));
        } finally {
            MqttManagener.getSingleton(null).onDestroy();
        }
    }

    @Test
    public void thePushTokenOfTheChannelIsKept() throws Exception {
        SPUtils.getInstance().remove("KEY_TOKEN");
        Robolectric.buildActivity(MainActivity.class).setup();
        OpenScreensTest.settle();
        PushManager push = PushManager.getInstance();
        assertTrue(push.providers.keySet().containsAll(List.of(PushChannelType.mi.getValue(), PushChannelType.huawei.getValue())));
        push.notifier.listener.onRegisterSucceed(new PushRegisterResult(PushChannelType.mi.getValue(), "mi-token-45"));
        assertEquals("mi-token-45", SPUtils.getInstance().getString("PUSH_TOKEN"));
    }
}
