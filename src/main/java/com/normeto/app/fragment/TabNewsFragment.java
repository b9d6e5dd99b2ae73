/*
 * Fills a NewsInfoAdapter from the local ChatList table and keeps it current. refresh shows the
 * cached rows at once, then asks MqttManagener for the server's session list and unread total,
 * writes the sessions into the table and reloads from it. showList always re-reads the table
 * rather than patching the adapter, loadMore pages further rows by offset, and remove deletes on
 * the server before touching the local row. initView must run before initData, refresh, loadMore
 * or the event handler, since they all dereference mRefreshLayout and mAdapter, which it sets.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChatActivity;
import com.normeto.app.adapter.NewsInfoAdapter;
import com.normeto.app.cache.sqlite.ChatList;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.model.RabbitBean;
import com.normeto.app.rabbitmq.ChatListNews;
import com.normeto.app.rabbitmq.MqttManagener;
import com.normeto.app.rabbitmq.PKGenerator;
import com.normeto.app.rabbitmq.model.ReceptionChatList;
import com.normeto.app.rabbitmq.model.UnMessageBean;
import com.normeto.app.rabbitmq.sqlite.ChatListUtil;
import com.normeto.app.rabbitmq.sqlite.SqliteUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Chat session list (MainActivity's messages tab, ChatNewsActivity's page). The sessions are kept in
 * the ChatList table and merged with the server's list; the customer-service robot (session type 1)
 * stays on top.
 */
public class TabNewsFragment extends BaseFragment implements ChatListNews {

    /**
     * Rows per table read: the first screen shows at least this many, and loadMore asks for this
     * many more.
     */
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout mRefreshLayout;
    private NewsInfoAdapter mAdapter;

    /**
     * @param showBack true where the list is a page of its own, with a back button
     */
    public static TabNewsFragment newInstance(boolean showBack) {
        // The showBack flag travels in the arguments Bundle, so it survives re-creation of the
        // fragment; initView reads it back.
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tab_news;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so pageEvent is only delivered between
        // the two.
        EventBusUtils.register(this);
        // Top padding equal to the status bar height keeps the header out from under the status
        // bar.
        view.findViewById(R.id.top_view).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        View back = view.findViewById(R.id.back);
        // getArguments is only non-null when the fragment was made by newInstance; a fragment
        // built directly would throw here.
        back.setVisibility(getArguments().getBoolean("showBack") ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> mActivity.finish());
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(layout -> refresh());
        mRefreshLayout.setOnLoadMoreListener(layout -> loadMore());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter = new NewsInfoAdapter());
        // Shown whenever setList or remove leaves the adapter with no rows.
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            ChatList item = mAdapter.getItem(position);
            // The delete button removes the session; a tap on any other child clears its unread
            // count locally and then opens the chat for that session.
            if (v.getId() == R.id.delete) {
                remove(item);
            } else {
                SqliteUtil.cleanUnRead(item);
                ChatActivity.invoke(mActivity, item, item.getOtherUserMq());
            }
        });
    }

    @Override
    public void initData() {
        // Logged-out users get no robot session and no server fetch; only initView's empty list
        // remains.
        if (!LoginInfoUtil.isLogin()) {
            return;
        }
        // The robot session is only created when the table has no session of type 1. The robot
        // lookup is asynchronous, and a null robot leaves the table unchanged.
        if (!ChatListUtil.haveSessionType(1)) {
            MqttManagener.getSingleton(mActivity).getChatRobotInfo(1, data -> {
                RabbitBean robot = (RabbitBean) data;
                if (robot == null) {
                    return;
                }
                ChatList chatList = new ChatList();
                chatList.setSessionType(1);
                // A local session id is made from the fixed prefix plus a generated key; the robot
                // data fills both the other-user fields and the rabbit fields.
                chatList.setChatSessionId("ChatSession_" + PKGenerator.generate());
                chatList.setOtherUserMq(robot.getRobotMq());
                chatList.setOtherUserPetName(robot.getRobotPetName());
                chatList.setOtherUserAvatarPath(robot.getRobotAvatarPath());
                chatList.setOtherUserLanguageId(robot.getRobotLanguageId());
                chatList.setRabbitMq(robot.getRobotMq());
                chatList.setRabbitPetName(robot.getRobotPetName());
                chatList.setRabbitPetAvatarPath(robot.getRobotAvatarPath());
                ChatListUtil.insert(chatList);
                // The robot row may land after refresh below has already shown the list, so the
                // list is read again.
                showList();
            });
        }
        // Runs without waiting for the robot lookup above.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the table on each return to the screen, so rows changed elsewhere, such as
        // unread counts cleared on tapping a session, show up without a server call.
        showList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible triggers a fetch; hiding the tab does nothing.
        if (!hidden) {
            refresh();
        }
    }

    /** Shows the cached sessions, then merges the server's list and the unread total into them. */
    @Override
    public void refresh() {
        // Cached rows appear before the network answers; when logged out, the refresh indicator is
        // still stopped so it does not keep spinning.
        showList();
        if (!LoginInfoUtil.isLogin()) {
            mRefreshLayout.finishRefresh();
            return;
        }
        MqttManagener manager = MqttManagener.getSingleton(mActivity);
        // A null result or session list skips the merge but still reloads and stops the indicator.
        // Each server session goes through update and then insert before the table is re-read.
        manager.getMessageList("", LoginInfoUtil.getUid(), null, null, data -> {
            ReceptionChatList result = (ReceptionChatList) data;
            if (result != null && result.getChatSessionList() != null) {
                for (ReceptionChatList.ChatSessionListDTO session : result.getChatSessionList()) {
                    ChatListUtil.update(session);
                    ChatListUtil.insert(session);
                }
            }
            showList();
            mRefreshLayout.finishRefresh();
        });
        // The unread total goes into SPUtils under UN_MESSAGE_COUNT, and the ReceptionMqEvent
        // posted here also reaches this fragment's pageEvent, which reloads the list once more.
        manager.getUnMessage("CA-Users-" + LoginInfoUtil.getUid(), data -> {
            UnMessageBean unread = (UnMessageBean) data;
            if (unread != null && unread.getTotalUnread() != null) {
                SPUtils.getInstance().put("UN_MESSAGE_COUNT", unread.getTotalUnread());
                EventBus.getDefault().post(new ReceptionMqEvent());
            }
        });
    }

    @Override
    public void loadMore() {
        // The offset is the number of rows already shown. For example, with 20 rows loaded it
        // reads rows 20 to 39; if only 7 come back, 7 < 20 marks the end of the data.
        List<ChatList> more = ChatListUtil.getList(mAdapter.getData().size(), PAGE_SIZE);
        mAdapter.addData(more);
        if (more.size() < PAGE_SIZE) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void remove(ChatList item) {
        // The local rows and the adapter entry are removed only inside the server callback, so the
        // row stays on screen until the delete is answered.
        MqttManagener.getSingleton(mActivity).deleteChatList(LoginInfoUtil.getUid(), item.getOtherUserMq(), item.getChatSessionId(), data -> {
            SqliteUtil.cleanAllDate(item);
            mAdapter.remove(item);
        });
    }

    private void showList() {
        // Reloads from offset 0 with at least PAGE_SIZE rows, or as many as are already shown, so
        // pages added by loadMore are kept. For example, 45 loaded rows give max(20, 45) = 45.
        mAdapter.setList(ChatListUtil.getList(0, Math.max(PAGE_SIZE, mAdapter.getData().size())));
    }

    /** A message arrived: FetchMessage has stored it, so the cached list is shown again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent event) {
        // Delivered on the main thread, so touching the adapter here is allowed.
        showList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBusUtils.unRegister(this);
    }
}
