/*
 * Wraps the chat backend's HTTP calls and the setup of a message fetcher behind a lazily created
 * singleton. Construction stores the activity and calls getMqConfig, which requests the MQ
 * configuration only when no fetcher exists yet and the user is logged in, and on success keeps
 * the config and builds a FetchMessage from it. Most other methods build a request body through
 * RequestParamsUtils and BaseRequestParams, send it through RequestUtil with the stored activity,
 * and hand customData or a value taken from it to the caller's DataListener, while the two upload
 * methods build a multipart form instead. onDestroy releases the fetcher and clears the singleton,
 * so the next getSingleton call builds a new instance.
 */
package com.normeto.app.rabbitmq;

import android.util.Log;

import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.RabbitBean;
import com.normeto.app.model.ResultStringBean;
import com.normeto.app.model.UserParamsBean;
import com.normeto.app.rabbitmq.model.MqConfigBean;
import com.normeto.app.rabbitmq.model.RecentChatRecordsBean;
import com.normeto.app.rabbitmq.model.ReceptionChatList;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.normeto.app.rabbitmq.model.UnMessageBean;
import com.normeto.app.rabbitmq.model.UserInfoBean;
import com.normeto.app.rabbitmq.service.FetchMessage;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * 管理获取 Mq 配置数据
 */
public class MqttManagener {
    /**
     * Set only in getMqConfig's success callback; null until that request succeeds.
     */
    private MqConfigBean mqConfigBean;
    /**
     * volatile pairs with the double-checked locking in getSingleton, so a thread that reads a
     * non-null reference sees a fully constructed instance.
     */
    private static volatile MqttManagener singleton = null;
    /**
     * Doubles as the flag that stops getMqConfig from sending another config request; null until
     * the config arrives, and destroyed by onDestroy.
     */
    private FetchMessage fetchMessage;
    /**
     * Passed to every RequestUtil call and to FetchMessage; it is the activity given to whichever
     * call created this instance.
     */
    private BaseActivity mActivity;

    /**
     * Public, so instances can also be built outside the singleton; each construction calls
     * getMqConfig, which sends a request only when the user is logged in.
     */
    public MqttManagener(BaseActivity activity) {
        mActivity = activity;
        getMqConfig();
    }


    /**
     * The activity argument is used only when no instance exists; later calls get the existing
     * instance with its original activity, whatever they pass, including null.
     */
    public static MqttManagener getSingleton(BaseActivity activity) {
        if (singleton == null) {
            synchronized (MqttManagener.class) {
                if (null == singleton) {
                    singleton = new MqttManagener(activity);
                }
            }
        }
        return singleton;
    }

    public void getMessageList(String readStatus, String userId, String searchParam, String chatSessionId, DataListener listener) {
//确保用户 mq 带有 "CA-Users-" 前缀
        String mq;
        // Uses contains, not startsWith: "abc" becomes "CA-Users-abc", while an id that already
        // holds the prefix anywhere is sent unchanged.
        if (!userId.contains("CA-Users-")) {
            mq = "CA-Users-".concat(userId);
        } else {
            mq = userId;
        }
        String finalMq = mq;
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionChatList>() {
            @Override
            public Observable<? extends BaseResult<? extends ReceptionChatList>> getObservable() {
                // The body is built inside getObservable, so the parameters are read only when
                // RequestUtil asks for the observable.
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getChatSessionList(readStatus, finalMq, searchParam, chatSessionId));

                return ApiUtils.getApiService().getChatSessionList(body);
            }
        }, new RequestUtil.OnSuccessListener<ReceptionChatList>() {
            @Override
            public void onSuccess(BaseResult<? extends ReceptionChatList> result) {
                // customData is passed on without a null check, so the listener must handle null.
                listener.resultData(result.customData);
            }
        });
    }

    /**
     * Only the success callback sets fetchMessage, so until it runs, each call sends the config
     * request again; once set, calls do nothing, and a logged-out user sends no request at all.
     */
    public void getMqConfig() {
        if (fetchMessage == null) {
            if (LoginInfoUtil.isLogin()) {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MqConfigBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MqConfigBean>> getObservable() {
                        final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getMqConfig());

                        return ApiUtils.getApiService().getMqConfig(body);
                    }
                }, new RequestUtil.OnSuccessListener<MqConfigBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MqConfigBean> result) {
                        mqConfigBean = result.customData;
                        // Built only from a delivered config; keeping it in a field is what lets
                        // onDestroy release it later.
                        fetchMessage = new FetchMessage(mqConfigBean, mActivity);
                    }
                });
            }
        }
    }

    /**
     * Wraps the single MQ name in a one-element list for the avatar endpoint; only the first
     * returned entry reaches the listener, and a null or empty result calls no listener.
     */
    public void getUserInfo(String mq, DataListener listener) {
        List<UserParamsBean> userParamsBeanList = new ArrayList<>();
        userParamsBeanList.add(new UserParamsBean(mq));
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UserInfoBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<UserInfoBean>>> getObservable() {
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getChatUserAvatar(userParamsBeanList));

                return ApiUtils.getApiService().getChatUserAvatar(body);
            }
        }, new RequestUtil.OnSuccessListener<List<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<UserInfoBean>> result) {
                if (result.customData == null || result.customData.isEmpty()) {
                    return;
                }
                // An empty list is skipped like null, so the first entry always exists here.
                UserInfoBean bean = result.customData.get(0);
                listener.resultData(bean);
            }
        });
    }


    /**
     * Clearing the static reference makes the next getSingleton call build a new instance, which
     * requests the config again; with no fetcher yet, only the reference is cleared.
     */
    public void onDestroy() {
        if (fetchMessage != null) {
            fetchMessage.destroy();
        }
        singleton = null;
    }


    /**
     * number chooses the endpoint: null posts to sendMsg and passes customData on even when null,
     * while any non-null value posts the same body, built from bean alone, to sendMsg2 and skips
     * the listener when customData is null.
     */
    public void sendMsg(ReceptionMQ bean, Number number, DataListener listener) {
        if (number == null) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionMQ>() {
                @Override
                public Observable<? extends BaseResult<? extends ReceptionMQ>> getObservable() {
                    final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.sendMsg(bean));

                    return ApiUtils.getApiService().sendMsg(body);
                }
            }, new RequestUtil.OnSuccessListener<ReceptionMQ>() {
                @Override
                public void onSuccess(BaseResult<? extends ReceptionMQ> result) {
                    listener.resultData(result.customData);
                }
            });
        } else {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionMQ>() {
                @Override
                public Observable<? extends BaseResult<? extends ReceptionMQ>> getObservable() {
                    final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.sendMsg(bean));

                    return ApiUtils.getApiService().sendMsg2(body);
                }
            }, new RequestUtil.OnSuccessListener<ReceptionMQ>() {
                @Override
                public void onSuccess(BaseResult<? extends ReceptionMQ> result) {
                    if (result.customData == null) {
                        return;
                    }
                    listener.resultData(result.customData);
                }
            });
        }
    }

    /**
     * A path with no file behind it returns at once without calling the listener, so the caller
     * gets no callback for a missing file.
     */
    public void uploadChatFile(String url, DataListener listener) {
        File file = new File(url);
        if (!file.exists()) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
//设置类型为表单
        builder.setType(MultipartBody.FORM);
//添加文件
        builder.addFormDataPart("multipartFile", file.getName(), okhttp3.RequestBody.create(MediaType.Companion.parse("image/png"), file));
        builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
        builder.addFormDataPart("userId", LoginInfoUtil.getUid());
//创建RequestBody
        MultipartBody requestBody = builder.build();
        // requestBody is built once before the call, so the provider returns the same body each
        // time it is asked.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultStringBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultStringBean>> getObservable() {
                return ApiUtils.getApiService().uploadChatFile(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ResultStringBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultStringBean> result) {
                if (result.customData == null) {
                    return;
                }
                // Only the file path string from the response reaches the listener, not the whole
                // bean.
                listener.resultData(result.customData.getFilePath());
            }
        });
    }

    /**
     * Builds the same form as uploadChatFile but skips the existence check and posts to
     * uploadChatImg; the returned path is logged before it is passed on.
     */
    public void uploadChatImg(String path, DataListener listener) {

        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
//设置类型为表单
        builder.setType(MultipartBody.FORM);
//添加文件
        builder.addFormDataPart("multipartFile", file.getName(), okhttp3.RequestBody.create(MediaType.Companion.parse("image/png"), file));
        builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
        builder.addFormDataPart("userId", LoginInfoUtil.getUid());
//创建RequestBody
        MultipartBody requestBody = builder.build();
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultStringBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultStringBean>> getObservable() {
                return ApiUtils.getApiService().uploadChatImg(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ResultStringBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultStringBean> result) {
                if (result.customData == null) {
                    return;
                }
                String filePath = result.customData.getFilePath();
                Log.e("上传图片", "onSuccess:>>" + filePath);
                listener.resultData(filePath);
            }
        });
    }

    /**
     * The listener may be null here: a result is delivered only when customData is non-null, a
     * listener is given, and code equals the string "200".
     */
    public void cleanChatUnread(String userId, String otherUserMq, String chatSessionId, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionChatList>() {
            @Override
            public Observable<? extends BaseResult<? extends ReceptionChatList>> getObservable() {
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.cleanChatUnread(userId, otherUserMq, chatSessionId));

                return ApiUtils.getApiService().cleanChatUnread(body);
            }
        }, new RequestUtil.OnSuccessListener<ReceptionChatList>() {
            @Override
            public void onSuccess(BaseResult<? extends ReceptionChatList> result) {
                if (result.customData != null) {
                    if (listener != null && result.code.equals("200")) {
                        listener.resultData(result.customData);
                    }
                }
            }
        });
    }

    /**
     * Unlike the other methods, this one hands the whole BaseResult, not its customData, to the
     * listener, which must not be null.
     */
    public void deleteChatList(String userId, String otherUserMq, String chatSessionId, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteChatList(userId, otherUserMq, chatSessionId));

                return ApiUtils.getApiService().deleteChatList(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                listener.resultData(result);
            }
        });
    }

    /**
     * sessionType goes into the request unchanged; customData reaches the listener even when it is
     * null.
     */
    public void getChatRobotInfo(int sessionType, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<RabbitBean>() {
            @Override
            public Observable<? extends BaseResult<? extends RabbitBean>> getObservable() {
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getChatRobotInfo(sessionType));

                return ApiUtils.getApiService().getChatRobotInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<RabbitBean>() {
            @Override
            public void onSuccess(BaseResult<? extends RabbitBean> result) {
                listener.resultData(result.customData);
            }
        });
    }

    /**
     * @param chatSessionId 聊天会话id
     * @param mqFrom        发起人
     * @param mqTo          接收人
     * @param moduleId      模块id
     * @param releaseInfoId 模块数据id
     * @param sentTime      抛单时间
     * @param endTime       结束时间
     */
    public void getRecentChatRecords(String chatSessionId, String mqFrom, String mqTo, Integer moduleId, String releaseInfoId, String sentTime, String endTime, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<RecentChatRecordsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends RecentChatRecordsBean>> getObservable() {
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecentChatRecords(chatSessionId, mqFrom, mqTo, moduleId, releaseInfoId, sentTime, endTime));

                return ApiUtils.getApiService().getRecentChatRecords(body);
            }
        }, new RequestUtil.OnSuccessListener<RecentChatRecordsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends RecentChatRecordsBean> result) {
                // A null customData ends the callback without notifying the listener.
                if (result.customData == null) {
                    return;
                }
                listener.resultData(result.customData);
            }
        });
    }

    /**
     * Asks for the unread total of the given MQ name; customData is passed on without a null
     * check.
     */
    public void getUnMessage(String userMq, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UnMessageBean>() {
            @Override
            public Observable<? extends BaseResult<? extends UnMessageBean>> getObservable() {
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getUnreadTotalNumber(userMq));

                return ApiUtils.getApiService().getUnreadTotalNumber(body);
            }
        }, new RequestUtil.OnSuccessListener<UnMessageBean>() {
            @Override
            public void onSuccess(BaseResult<? extends UnMessageBean> result) {
                listener.resultData(result.customData);
            }
        });
    }

    /**
     * 首次聊天时收聊会话
     *
     * @param mqTo     聊天对象
     * @param listener
     */
    public void initChatWindow(String mqTo,String chatSessionId,Number sessionType,DataListener listener) {
        // The response is typed as a single ReceptionChatList.ChatSessionListDTO rather than a
        // list, and a null customData is dropped without calling the listener.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionChatList.ChatSessionListDTO>() {
            @Override
            public Observable<? extends BaseResult<? extends ReceptionChatList.ChatSessionListDTO>> getObservable() {
                final okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.initChatWindow(mqTo,chatSessionId,sessionType));

                return ApiUtils.getApiService().initChatWindow(body);
            }
        }, new RequestUtil.OnSuccessListener<ReceptionChatList.ChatSessionListDTO>() {
            @Override
            public void onSuccess(BaseResult<? extends ReceptionChatList.ChatSessionListDTO> result) {
                if (result.customData == null) {
                    return;
                }
                listener.resultData(result.customData);
            }
        });
    }
}
