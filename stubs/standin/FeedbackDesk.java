/*
 * Stand-in for the feedback side of the game SDK's server (part of SdkServer): each user's
 * feedback in memory, with photos kept as files in a temporary folder. reply() is the staff
 * answering a feedback.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public class FeedbackDesk {

    public static final int NO_SUCH_FEEDBACK = 30001;

    static class Feedback {
        long id;
        String owner;
        String title;
        String content;
        String contact;
        String images;
        long createdAt = System.currentTimeMillis() / 1000;
        int vote;
        final List<JSONObject> replies = new ArrayList<>();
    }

    final List<Feedback> feedbacks = new ArrayList<>();
    private File imageDir;

    /**
     * The staff's answer to a feedback; it counts as new until the user reads the feedback.
     */
    public synchronized void reply(long feedbackId, String content) throws JSONException {
        for (Feedback feedback : feedbacks) {
            if (feedback.id == feedbackId) {
                feedback.replies.add(reply(content, "", false));
            }
        }
    }

    /**
     * What the user sent: title, content, contact, images and vote (0 none, 1 up, 2 down) of each
     * feedback, oldest first.
     */
    public synchronized List<String> sent() {
        List<String> sent = new ArrayList<>();
        for (Feedback feedback : feedbacks) {
            sent.add(feedback.title + "|" + feedback.content + "|" + feedback.contact + "|" + feedback.images + "|" + feedback.vote);
        }
        return sent;
    }

    private static JSONObject reply(String content, String images, boolean fromUser) throws JSONException {
        return new JSONObject().put("content", content).put("create_time", System.currentTimeMillis())
                .put("images", images(images)).put("is_new", !fromUser).put("from_user", fromUser);
    }

    private static JSONArray images(String images) {
        JSONArray array = new JSONArray();
        for (String image : images.split(",")) {
            if (!image.isEmpty()) {
                array.put(image);
            }
        }
        return array;
    }

    synchronized JSONObject answer(String path, Map<String, String> form, String owner)
            throws SdkServer.Refusal, JSONException, IOException {
        switch (path) {
            case "/feedback/records": {
                JSONArray records = new JSONArray();
                for (int i = feedbacks.size() - 1; i >= 0; i--) {
                    Feedback feedback = feedbacks.get(i);
                    if (feedback.owner.equals(owner)) {
                        records.put(new JSONObject().put("id", feedback.id).put("title", feedback.title)
                                .put("create_time", String.valueOf(feedback.createdAt))
                                .put("has_new_reply", hasNewReply(feedback)));
                    }
                }
                return new JSONObject().put("records", records);
            }
            case "/feedback/detail": {
                Feedback feedback = find(form, owner);
                JSONObject detail = new JSONObject().put("id", feedback.id).put("title", feedback.title)
                        .put("content", feedback.content).put("create_time", String.valueOf(feedback.createdAt))
                        .put("images", images(feedback.images)).put("vote_status", feedback.vote)
                        .put("replies", new JSONArray(feedback.replies.toString()));
                for (JSONObject reply : feedback.replies) {
                    reply.put("is_new", false);
                }
                return detail;
            }
            case "/feedback/vote":
                find(form, owner).vote = "1".equals(form.get("vote")) ? 1 : 2;
                return new JSONObject().put("accepted", true);
            case "/feedback/message": {
                Feedback feedback = find(form, owner);
                feedback.replies.add(reply(text(form, "content"), form.getOrDefault("images", ""), true));
                return new JSONObject().put("accepted", true);
            }
            case "/feedback/upload":
                return upload(form);
            case "/feedback/submit": {
                Feedback feedback = new Feedback();
                feedback.id = feedbacks.size() + 1;
                feedback.owner = owner;
                feedback.title = text(form, "title");
                feedback.content = text(form, "content");
                feedback.contact = form.getOrDefault("contact", "");
                feedback.images = form.getOrDefault("images", "");
                feedbacks.add(feedback);
                return new JSONObject().put("id", feedback.id);
            }
            default:
                throw new SdkServer.Refusal(404, "no such operation: " + path);
        }
    }

    private static boolean hasNewReply(Feedback feedback) {
        for (JSONObject reply : feedback.replies) {
            if (reply.optBoolean("is_new")) {
                return true;
            }
        }
        return false;
    }

    private Feedback find(Map<String, String> form, String owner) throws SdkServer.Refusal {
        for (Feedback feedback : feedbacks) {
            if (String.valueOf(feedback.id).equals(form.get("feedback_id")) && feedback.owner.equals(owner)) {
                return feedback;
            }
        }
        throw new SdkServer.Refusal(NO_SUCH_FEEDBACK, "反馈不存在");
    }

    private static String text(Map<String, String> form, String key) throws SdkServer.Refusal {
        String text = form.getOrDefault(key, "").trim();
        if (text.isEmpty()) {
            throw new SdkServer.Refusal(SdkServer.BAD_INPUT, key + " missing");
        }
        return text;
    }

    /**
     * Keeps up to three images (image0, image1, ...) as files; their addresses are file URLs.
     */
    private JSONObject upload(Map<String, String> form) throws SdkServer.Refusal, IOException, JSONException {
        if (imageDir == null) {
            imageDir = Files.createTempDirectory("feedback-images").toFile();
        }
        JSONArray urls = new JSONArray();
        for (int i = 0; form.containsKey("image" + i); i++) {
            byte[] image = Base64.getDecoder().decode(form.get("image" + i));
            if (i >= 3 || image.length == 0) {
                throw new SdkServer.Refusal(SdkServer.BAD_INPUT, "最多上传3张图片");
            }
            File file = File.createTempFile("image", ".jpg", imageDir);
            Files.write(file.toPath(), image);
            urls.put("file://" + file.getAbsolutePath());
        }
        if (urls.length() == 0) {
            throw new SdkServer.Refusal(SdkServer.BAD_INPUT, "没有图片");
        }
        return new JSONObject().put("urls", urls);
    }
}
