/*
 * Groups an empty result type with two callbacks: one taking a result, one taking three strings.
 */
package helper;

public class ResultHelper {
    public static class ResultData {
    }

    public interface FinishCallback {
        void onFinish(ResultData data);
    }

    public interface ResponseCallback3 {
        void onResponse(String text1, String text2, String text3);
    }
}
