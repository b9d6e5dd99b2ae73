/*
 * Drives the app's discover, profile, video and chat screens under Robolectric against a live
 * backend and a message broker, checking each step through the same API service the app calls. A
 * test first makes an account with the backend rule, seeds data through the API, and opens
 * activities with Robolectric. It taps views and then calls settle so that queued work can finish
 * before it asserts. The discover, post, await and sessions helpers hold the shared steps. Chat
 * tests also watch the broker's queue for the user, and close the app's consumer in finally so the
 * next test starts without one.
 */
package com.normeto.app;

import static com.normeto.app.Backend.as;
import static com.normeto.app.Backend.click;
import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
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
import com.normeto.app.activity.ChatActivity;
import com.normeto.app.activity.ChatNewsActivity;
import com.normeto.app.activity.FansActivity;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.FindHomePageActivity;
import com.normeto.app.activity.FindPostActivity;
import com.normeto.app.adapter.NewsInfoAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.cache.sqlite.ChatList;
import com.normeto.app.event.RefreshFindAllMeEvent;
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
import com.normeto.app.trim.VideoTrimmerActivity;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** One test a job: 39 (read, like, comment, collect, hide a discover post), 40 (post a moment), 41 (profile with a picture post, follow, fans, block), 42 (session list, unread badge, read state), 44 (robot and agent hand-off), 45 (push token). */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * The rule is handed to JUnit, which runs it around each test; its account method returns a
     * user as an array whose first element serves as the user id and second as the Authorization
     * header.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Clicks the first row of the bottom list the popup shows (its title comes before). */
    private static void pickFirst(Activity activity) throws InterruptedException {
        // Walks three first-children down from the popup's root to reach the list.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) popup(activity).getChildAt(0)).getChildAt(0)).getChildAt(0);
        list.getChildAt(1).performClick();
        settle();
    }

    /**
     * Polls the condition, settling between checks, for at most 100 rounds, then asserts it. A
     * condition that holds at once costs no settle; one that never holds fails after the 100th
     * round.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) settle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Asks for the first page, up to 20 posts, of the discover feed for the logged-in user, with
     * both filter terms null.
     */
    private static List<FindRecommendBean.ResultListDTO> discover() {
        return ApiUtils.getApiService().searchDiscoverByTerms(BaseRequestParams.hashMapParam(
                RequestParamsUtils.searchDiscoverByTerms(LoginInfoUtil.getUid(), null, null, 1, 20))).blockingFirst().customData.getResultList();
    }

    /**
     * Publishes under the first tag the server lists. The type is "img" only when at least one
     * picture is passed, otherwise empty. The newest feed entry is taken as the post just made.
     */
    private static String post(String content, UploadImgBean... pictures) {
        String tag = ApiUtils.getApiService().getDiscoverTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getDiscoverTags())).blockingFirst().customData.get(0).getId();
        ApiUtils.getApiService().releaseMovement(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseMovement(
                LoginInfoUtil.getAreaID(), LoginInfoUtil.getUid(), tag, content, List.of(pictures), pictures.length > 0 ? "img" : ""))).blockingFirst();
        return discover().get(0).getDiscoverId();
    }

    @Test
    public void aDiscoverPostIsLikedCommentedCollectedAndHidden() throws Exception {
        // English is set so that the English post is in the reader's own language, which the
        // translation check further down depends on.
        LanguageInfo.setLanguageId("en");
        backend.account();
        // The second account call gives a new user, so the post seen below belongs to someone
        // else.
        String id = post("A quiet beach two hours from the capital, worth the trip.");
        backend.account();
        assertTrue("another user's post shows in the feed", discover().stream().anyMatch(p -> id.equals(p.getDiscoverId())));
        Activity details = Robolectric.buildActivity(FindDetailsActivity.class,
                new Intent().putExtra("discoverId", id)).setup().get();
        settle();
        assertEquals("A quiet beach two hours from the capital, worth the trip.", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("a post in the reader's language offers no translation", View.GONE, details.findViewById(R.id.present_cn).getVisibility());

        click(details, R.id.ll_like);
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_likeNum)).getText().toString());
        ((EditText) details.findViewById(R.id.commentEdt)).setText("Thanks, going there next week");
        click(details, R.id.iv_release);
        // Advancing the looper by a second lets delayed posts from the send run before the list is
        // checked.
        shadowOf(details.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.comment_recyclerview)).getAdapter().getItemCount());
        // The like count is read again because sending the comment reloads the screen.
        assertEquals("the like outlasts the reload after the comment", "1", ((TextView) details.findViewById(R.id.ll_like).findViewById(R.id.tv_likeNum)).getText().toString());
        // The comment list must be laid out before its rows exist as child views.
        View comment = laidOut(details.findViewById(R.id.comment_recyclerview)).getChildAt(0);
        comment.findViewById(R.id.iv_like).performClick();
        settle();
        // The row is looked up again after the like, because the reload can rebind or replace the
        // old view.
        comment = laidOut(details.findViewById(R.id.comment_recyclerview)).getChildAt(0);
        assertEquals("1", ((TextView) comment.findViewById(R.id.tv_likeNum)).getText().toString());
        click(details, R.id.iv_collection);
        assertEquals(id, ApiUtils.getApiService().getMyFavorite(BaseRequestParams.hashMapParam(
                RequestParamsUtils.getMyFavorite(LoginInfoUtil.getUid()))).blockingFirst().customData.get(0).getDiscoverId());

        // The second row of the more menu, then submit, hides the post. The screen then closes,
        // and the post leaves this reader's feed.
        click(details, R.id.iv_more);
        laidOut(popup(details).findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        settle();
        popup(details).findViewById(R.id.submit).performClick();
        settle();
        assertTrue(details.isFinishing());
        assertTrue(discover().stream().noneMatch(p -> id.equals(p.getDiscoverId())));
    }

    @Test
    public void aMomentIsPostedWithAnImage() throws Exception {
        backend.account();
        // The country and tag each come from the first row of their popup, and the image arrives
        // as if the picker had returned it.
        FindPostActivity screen = Robolectric.buildActivity(FindPostActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("Fresh mangoes at the Saturday market, come early.");
        click(screen, R.id.rv_country);
        pickFirst(screen);
        click(screen, R.id.rv_type);
        pickFirst(screen);
        File image = File.createTempFile("mango", ".png");
        // Only a short header is written; the file is not a full image.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image.getPath(), "image/png"));
        // Request code 188 and the "extra_result_media" extra are what the screen reads from the
        // picker's result.
        screen.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        settle();
        click(screen, R.id.tv_submit);
        settle();

        assertTrue(screen.isFinishing());
        // The newest feed entry is the moment just posted, and it holds its single uploaded file.
        FindRecommendBean.ResultListDTO moment = discover().get(0);
        assertEquals("Fresh mangoes at the Saturday market, come early.", moment.getTitle());
        assertEquals(1, moment.getFileList().size());
    }

    /** A short file that starts as an MP4 does. */
    private static File clip() throws Exception {
        File clip = File.createTempFile("mango", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return clip;
    }

    /** Opens the post screen with its text, country and tag filled in, then picks the given video. */
    private static FindPostActivity withVideo(String path, long duration) throws Exception {
        FindPostActivity screen = Robolectric.buildActivity(FindPostActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("Fresh mangoes at the Saturday market, come early.");
        click(screen, R.id.rv_country);
        pickFirst(screen);
        click(screen, R.id.rv_type);
        pickFirst(screen);
        LocalMedia video = LocalMedia.generateLocalMedia(path, "video/mp4");
        video.setDuration(duration);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(video);
        screen.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        settle();
        return screen;
    }

    private static String latestToast() {
        // Reads the message text view inside the latest toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aVideoThatCannotBeCompressedSaysSo() throws Exception {
        backend.account();
        File clip = clip();
        FindPostActivity screen = withVideo(clip.getPath(), 5000);
        // The clip is deleted after it is picked, so the compress step finds no file when submit
        // is tapped.
        clip.delete();
        ShadowToast.reset();
        click(screen, R.id.tv_submit);
        settle();
        assertEquals("the failed compression is told", 1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.compress_failed), latestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aVideoUploadThatCannotReachTheServerSaysSo() throws Exception {
        backend.account();
        FindPostActivity screen = withVideo(clip().getPath(), 5000);
        // Pointing the API host at port 1 on loopback makes the upload's connection fail. Settle
        // runs twice so the failure can reach the toast.
        System.setProperty("api.host", "http://127.0.0.1:1/");
        ShadowToast.reset();
        click(screen, R.id.tv_submit);
        settle();
        settle();
        assertEquals("the failed upload is told", 1, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aVideoUploadRefusedByTheServerShowsItsMessage() throws Exception {
        backend.account();
        FindPostActivity screen = withVideo(clip().getPath(), 5000);
        // Without the stored token the server refuses the upload, and its "Please log in" message
        // is shown.
        SPUtils.getInstance().remove("KEY_TOKEN");
        ShadowToast.reset();
        click(screen, R.id.tv_submit);
        settle();
        settle();
        assertEquals("the server's answer is told", 1, ShadowToast.shownToastCount());
        assertEquals("Please log in", latestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backingOutOfTheTrimmerDropsTheLongVideo() throws Exception {
        backend.account();
        FindPostActivity screen = withVideo(clip().getPath(), 31000);
        // Request code 777 with a cancelled result is the trimmer coming back without a cut, so
        // the long video is dropped. Submit then posts the text alone.
        screen.onActivityResult(777, Activity.RESULT_CANCELED, null);
        assertEquals("no video is left picked", View.GONE, screen.findViewById(R.id.video_view).getVisibility());
        click(screen, R.id.tv_submit);
        settle();
        assertTrue(screen.isFinishing());
        assertEquals("Fresh mangoes at the Saturday market, come early.", discover().get(0).getTitle());
    }

    /** The picked video's samples fit the trimmer's one-megabyte buffer, as the stand-in extractor reads them in one go. */
    @Test
    public void finishingTheTrimmerLeavesTheScreenFreeWhileTheVideoIsCut() throws Exception {
        File clip = clip();
        // One mebibyte of samples is 1 << 20 = 1,048,576 bytes. The fixed seed 40 gives the same
        // bytes on every run.
        byte[] samples = new byte[1 << 20];
        new Random(40).nextBytes(samples);
        // Registers a single 1280x720 AVC track for the clip's path, so the trimmer reads these
        // samples from it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), MediaFormat.createVideoFormat("video/avc", 1280, 720), samples);
        Activity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, new Intent().putExtra("path", clip.getPath())).setup().get();
        trimmer.findViewById(R.id.tv_finish).performClick();
        // Checked right after the tap: the screen must not have finished yet, so the copy runs off
        // the tap's call.
        assertFalse("the tap returns before the video is copied", trimmer.isFinishing());
        await(trimmer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        // The file named by "cutPath" must hold exactly the samples, byte for byte.
        assertArrayEquals(samples, Files.readAllBytes(new File(shadowOf(trimmer).getResultIntent().getStringExtra("cutPath")).toPath()));
    }

    @Test
    public void aProfileIsFollowedListedAmongFansAndBlocked() throws Exception {
        String[] author = backend.account();
        UploadImgBean picture = new UploadImgBean();
        // The picture path and sort order are sent as they are; no file is uploaded for them.
        picture.setImgPath("/files/bicycle.png");
        picture.setSort("1");
        post("Selling my old bicycle soon, watch this page for details.", picture);
        String[] reader = backend.account();
        FragmentActivity page = Robolectric.buildActivity(FindHomePageActivity.class,
                new Intent().putExtra("userId", author[0])).setup().get();
        settle();
        // The author's page shows one post, with a view count of 0 because no one has opened it
        // yet.
        assertEquals("1", ((TextView) page.findViewById(R.id.post_tv)).getText().toString());
        assertEquals("the picture post shows on the author's page", 1, laidOut(page.findViewById(R.id.all_recyclerView)).getChildCount());
        assertEquals("0", ((TextView) ((RecyclerView) page.findViewById(R.id.all_recyclerView)).getChildAt(0).findViewById(R.id.tv_seeNum)).getText().toString());
        click(page, R.id.focus_click);
        // After the follow tap, the label shows the followed string.
        assertEquals(page.getString(R.string.tab_find_abonné), ((TextView) page.findViewById(R.id.suivre)).getText().toString());

        // The third icon in the title bar opens the menu. Its second row, then submit, blocks the
        // author, and the author's post then leaves the reader's feed.
        page.findViewById(R.id.me_title).findViewById(R.id.iv3).performClick();
        laidOut(popup(page).findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        settle();
        popup(page).findViewById(R.id.submit).performClick();
        settle();
        assertTrue(discover().isEmpty());

        // The test switches back to the author to open their own fans list, type 1, which must
        // hold only the reader.
        as(author);
        Activity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("userId", author[0]).putExtra("type", 1).putExtra("isOther", false)).setup().get();
        settle();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(reader[0], ((com.normeto.app.adapter.FansAdapter) list.getAdapter()).getData().get(0).getUserId());
    }

    @Test
    public void aDeletedPostReloadsTheProfileFromItsFirstPage() throws Exception {
        String[] author = backend.account();
        // Eleven posts are made so that a load-more is needed to bring all eleven rows into the
        // adapter before the delete.
        for (int i = 0; i < 11; i++) post("Market note number " + i + ", fresh stock this week.");
        FragmentActivity page = Robolectric.buildActivity(FindHomePageActivity.class,
                new Intent().putExtra("userId", author[0])).setup().get();
        settle();
        RecyclerView all = page.findViewById(R.id.all_recyclerView);
        ((SmartRefreshLayout) all.getParent()).autoLoadMore();
        settle();
        assertEquals(11, all.getAdapter().getItemCount());
        String id = discover().get(0).getDiscoverId();
        ApiUtils.getApiService().deleteDiscover(BaseRequestParams.hashMapParam(RequestParamsUtils.deleteDiscover(id))).blockingFirst();
        // The event carries the deleted id. The idle time and settle let the page's reload finish.
        EventBus.getDefault().post(new RefreshFindAllMeEvent(id));
        shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // Ten posts remain after the delete, and all of them must show after the reload.
        assertEquals("the reload after a delete starts from the first page", 10, all.getAdapter().getItemCount());
    }

    /** Opens the session list as the given user, with the chat consumer connected to the broker. */
    private static FragmentActivity sessions(String[] user, Connection broker) throws Exception {
        // Clears the current token and chat state before logging in as the user, so the list and
        // its consumer belong to that user alone.
        SPUtils.getInstance().remove("KEY_TOKEN");
        settle();
        ChatOutUtil.ChatOut();
        as(user);
        FragmentActivity news = open(ChatNewsActivity.class);
        // Getting the singleton with a null argument starts or reuses the app's chat client; the
        // wait below passes once it consumes from the user's queue.
        MqttManagener.getSingleton(null);
        await(() -> {
            try (Channel channel = broker.createChannel()) {
                // A passive declare fails when the queue does not exist, and that failure counts
                // as not yet connected.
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
        String[] seller = backend.account(), buyer = backend.account();
        // The broker connection uses the factory's default settings and is closed when the test
        // ends.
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
            // The message goes through the server's sendMsg endpoint, with the buyer's header, to
            // the seller's queue.
            data.setSendTime(PKGenerator.getLongDate());
            message.setMsgData(data);
            Request send = new Request.Builder().url(ApiUtils.getBaseUrl() + "api/sendMsg").header("Authorization", buyer[1])
                    .post(BaseRequestParams.hashMapParam(RequestParamsUtils.sendMsg(message))).build();
            new OkHttpClient().newCall(send).execute().close();
            // Two rows are expected: the buyer's new chat and one other session.
            await(() -> adapter.getData().size() == 2);

            RecyclerView list = laidOut(news.getWindow().getDecorView().findViewById(R.id.recyclerView));
            // The chat has session type 0, so the row index is 0 when that session comes first and
            // 1 otherwise.
            int row = adapter.getData().get(0).getSessionType() == 0 ? 0 : 1;
            View item = list.getLayoutManager().findViewByPosition(row);
            assertEquals("Is the bicycle still there?", ((TextView) item.findViewById(R.id.news_content)).getText().toString());
            assertEquals("1", ((TextView) item.findViewById(R.id.messageBadgeTxt)).getText().toString());
            assertEquals(View.VISIBLE, item.findViewById(R.id.messageBadgeTxt).getVisibility());

            item.findViewById(R.id.item_content).performClick();
            assertEquals(ChatActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
            // The shadow's controller is taken by reflection so that the list screen can be paused
            // and resumed as if it came back from the chat.
            ActivityController<?> host = ReflectionHelpers.getField(shadowOf(news), "controller");
            host.pause().stop().restart().resume();
            settle();
            item = laidOut(list).getLayoutManager().findViewByPosition(row);
            // Once the chat has been opened, the badge is gone.
            assertNotEquals("a read chat's row shows no unread count", View.VISIBLE, item.findViewById(R.id.messageBadgeTxt).getVisibility());

            new OkHttpClient().newCall(send).execute().close();
            // Sending the same message again brings the badge back at 1.
            await(() -> "1".contentEquals(((TextView) laidOut(list).getLayoutManager().findViewByPosition(row).findViewById(R.id.messageBadgeTxt)).getText()));
        } finally {
            // Closing the singleton's client in finally keeps a consumer from one test out of the
            // next.
            MqttManagener.getSingleton(null).onDestroy();
        }
    }

    /**
     * Publishes a robot message of the given type straight to the user's queue through the
     * "normeto.chat" exchange, skipping the server. The serialized message is Base64-encoded
     * inside a JSON wrapper whose encryptionType is "base64". The other data may be null, as it is
     * for "endService".
     */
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
        String[] user = backend.account();
        try (Connection broker = new ConnectionFactory().newConnection()) {
            NewsInfoAdapter adapter = rows(sessions(user, broker));
            // The user's first session is the robot's; its name and session id are kept for
            // comparison later.
            ChatList robot = adapter.getData().get(0);
            MsgParameter.OtherDataDTO agent = new MsgParameter.OtherDataDTO();
            agent.setOtherUserMq("CA-Users-agent7");
            agent.setOtherUserPetName("Agent Awa");
            deliver(broker, user[0], "switchingQueue", agent);
            // A "switchingQueue" message moves the first session to the agent's queue and name.
            await(() -> "Agent Awa".equals(adapter.getData().get(0).getOtherUserPetName()));
            assertEquals("CA-Users-agent7", adapter.getData().get(0).getOtherUserMq());

            // An "endService" message returns the session to the robot's queue and name, but under
            // a new session id.
            deliver(broker, user[0], "endService", null);
            await(() -> "CA-Users-robot".equals(adapter.getData().get(0).getOtherUserMq()));
            assertEquals(robot.getOtherUserPetName(), adapter.getData().get(0).getOtherUserPetName());
            assertFalse(robot.getChatSessionId().equals(adapter.getData().get(0).getChatSessionId()));
        } finally {
            MqttManagener.getSingleton(null).onDestroy();
        }
    }

    @Test
    public void aChatConsumerTheBrokerRefusedAtStartConnectsWhenTheAppResumes() throws Exception {
        String[] user = backend.account();
        try (Connection broker = new ConnectionFactory().newConnection()) {
            SPUtils.getInstance().remove("KEY_TOKEN");
            settle();
            ChatOutUtil.ChatOut();
            as(user);
            ActivityController<MainActivity> main;
            // A broker port of 1 makes the consumer's first connect fail while the main screen
            // starts. The property is cleared in finally so that the later resume uses the normal
            // port.
            System.setProperty("backend.mq.port", "1");
            try {
                main = Robolectric.buildActivity(MainActivity.class).setup();
                settle();
                settle();
            } finally {
                System.clearProperty("backend.mq.port");
            }
            // Pausing and resuming is what must bring the consumer up.
            main.pause().resume();
            await(() -> {
                try (Channel channel = broker.createChannel()) {
                    return channel.queueDeclarePassive("CA-Users-" + user[0]).getConsumerCount() > 0;
                } catch (Exception e) {
                    return false;
                }
            });
        } finally {
            MqttManagener.getSingleton(null).onDestroy();
        }
    }

    @Test
    public void thePushTokenOfTheChannelIsKept() throws Exception {
        // With the token cleared, the main screen starts logged out and still registers the push
        // channels.
        SPUtils.getInstance().remove("KEY_TOKEN");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        PushManager push = PushManager.getInstance();
        // Both the mi and huawei channels must have registered providers.
        assertTrue(push.providers.keySet().containsAll(List.of(PushChannelType.mi.getValue(), PushChannelType.huawei.getValue())));
        // Calling the listener by hand stands for a successful mi registration, whose token must
        // be stored under PUSH_TOKEN.
        push.notifier.listener.onRegisterSucceed(new PushRegisterResult(PushChannelType.mi.getValue(), "mi-token-45"));
        assertEquals("mi-token-45", SPUtils.getInstance().getString("PUSH_TOKEN"));
    }
}
