/*
 * Queues one server call per request on a shared cached thread pool. Each static method packs its
 * arguments as alternating name and value pairs into a new instance. Its run posts them, with the
 * app id, device id and session token, to the configured domain plus a path. The same instance
 * then posts itself to the main thread; there run sees answered set and calls onSuccess with the
 * parsed result for code 0, else onFail. parse picks the result's shape by the path.
 */
package com.ss.union.game.sdk.feedback.api;

import android.text.TextUtils;
import android.util.Base64;

import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;
import com.ss.union.game.sdk.feedback.module.FeedbackDetail;
import com.ss.union.game.sdk.feedback.module.FeedbackRecord;
import com.ss.union.game.sdk.feedback.module.UploadedImage;
import com.ss.union.game.sdk.infra.net.HttpClient;
import com.ss.union.game.sdk.infra.net.http.request.builder.HttpRequestBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client of the feedback server, for the signed-in user (or this device without one). Each
 * call is sent off the main thread and answers its callback on the main thread.
 */
public final class FeedbackApi implements Runnable {

    /**
     * The code handed to onFail when the request throws or the answer has no code. The default
     * message below goes with it when the failure comes before the answer's message is read.
     */
    public static final int NETWORK_ERROR = -1;

    /**
     * Each path is appended to LGUris.getCurrentDomain() to form the request URL, and parse
     * switches on it to shape the result.
     */
    static final String RECORDS = "/feedback/records";
    static final String DETAIL = "/feedback/detail";
    static final String VOTE = "/feedback/vote";
    static final String MESSAGE = "/feedback/message";
    static final String UPLOAD = "/feedback/upload";
    static final String SUBMIT = "/feedback/submit";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    final String path;
    final Object[] params;
    final FeedbackCallback callback;
    /**
     * Set after the network step; it makes the second run deliver the stored result instead of
     * sending again.
     */
    private boolean answered;
    private int code = NETWORK_ERROR;
    private String message = "网络异常，请稍后重试";
    private Object result;

    private FeedbackApi(String path, FeedbackCallback callback, Object... params) {
        this.path = path;
        this.params = params;
        this.callback = callback;
    }

    private static void send(String path, FeedbackCallback callback, Object... params) {
        EXECUTOR.execute(new FeedbackApi(path, callback, params));
    }

    /**
     * The user's feedback, newest first.
     */
    public static void fetchRecords(FeedbackCallback<List<FeedbackRecord>> cb) {
        send(RECORDS, cb);
    }

    public static void requestDetail(long feedbackId, FeedbackCallback<FeedbackDetail> cb) {
        send(DETAIL, cb, "feedback_id", feedbackId);
    }

    public static void submitEvaluation(long feedbackId, boolean isThumbUp, FeedbackCallback<Boolean> cb) {
        // The vote goes as 1 for thumbs up and 2 otherwise.
        send(VOTE, cb, "feedback_id", feedbackId, "vote", isThumbUp ? 1 : 2);
    }

    /**
     * Leaves a message on a feedback; photos are uploaded images' addresses, or null.
     */
    public static void submit(long feedbackId, String content, String[] photos, FeedbackCallback<Boolean> cb) {
        // Null photos send an empty images value; otherwise the addresses are comma-joined.
        send(MESSAGE, cb, "feedback_id", feedbackId, "content", content,
                "images", photos == null ? "" : TextUtils.join(",", photos));
    }

    /**
     * Uploads the photos; the images come back in the same order.
     */
    public static void uploadImages(List<File> files, FeedbackCallback<List<UploadedImage>> cb) {
        // Two slots per file: for two files, params becomes image0, file0, image1, file1.
        Object[] params = new Object[files.size() * 2];
        for (int i = 0; i < files.size(); i++) {
            params[2 * i] = "image" + i;
            params[2 * i + 1] = files.get(i);
        }
        send(UPLOAD, cb, params);
    }

    /**
     * A new feedback; images is a comma-joined list of uploaded images' addresses, or "".
     */
    public static void submitFeedback(String title, String content, String contact, String images, FeedbackCallback<?> cb) {
        send(SUBMIT, cb, "title", title, "content", content, "contact", contact, "images", images);
    }

    /**
     * Run twice: first off the main thread, where it asks the server, then on the main thread,
     * where it answers.
     */
    @Override
    public void run() {
        if (answered) {
            if (code == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFail(code, message);
            }
            return;
        }
        try {
            HttpRequestBuilder request = HttpClient.post(LGUris.getCurrentDomain() + path)
                    .addParam("app_id", AppIdManager.appId())
                    .addParam("device_id", AppLogManager.getInstance().getDid())
                    .addParam("token", UserSession.getToken());
            // Pairs are read two at a time; the i + 1 bound means a trailing name without a value
            // is skipped.
            for (int i = 0; i + 1 < params.length; i += 2) {
                Object value = params[i + 1];
                // A File value is sent as its whole content in Base64 without line breaks. Every
                // other value goes through String.valueOf, so a long id becomes its decimal text.
                request.addParam((String) params[i], value instanceof File
                        ? Base64.encodeToString(Files.readAllBytes(((File) value).toPath()), Base64.NO_WRAP)
                        : String.valueOf(value));
            }
            JSONObject answer = new JSONObject(request.execute().body);
            // A missing code counts as NETWORK_ERROR. The result is parsed only for code 0, so a
            // failing answer leaves it null.
            code = answer.optInt("code", NETWORK_ERROR);
            message = answer.optString("message");
            result = code == 0 ? parse(answer.optJSONObject("data")) : null;
        } catch (Exception e) {
            code = NETWORK_ERROR;
        }
        answered = true;
        // Posting the same object keeps code, message and result with it, and the callback runs on
        // the main thread.
        MainThreadUtils.post(this);
    }

    private Object parse(JSONObject data) {
        // A missing data object is read as empty, so each branch still has an object to read from
        // instead of null.
        data = data == null ? new JSONObject() : data;
        switch (path) {
            case RECORDS: {
                List<FeedbackRecord> records = new ArrayList<>();
                JSONArray list = data.optJSONArray("records");
                for (int i = 0; list != null && i < list.length(); i++) {
                    records.add(FeedbackRecord.fromJson(list.optJSONObject(i)));
                }
                return records;
            }
            case DETAIL:
                return FeedbackDetail.fromJson(data);
            case UPLOAD: {
                List<UploadedImage> images = new ArrayList<>();
                JSONArray urls = data.optJSONArray("urls");
                for (int i = 0; urls != null && i < urls.length(); i++) {
                    UploadedImage image = new UploadedImage();
                    image.url = urls.optString(i);
                    images.add(image);
                }
                return images;
            }
            case SUBMIT:
                return data;
            // VOTE and MESSAGE land here: the result is the data's accepted flag, false when
            // absent.
            default:
                return data.optBoolean("accepted");
        }
    }
}
