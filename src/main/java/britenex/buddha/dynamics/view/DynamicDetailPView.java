/*
 * Callback interface that a presenter uses to deliver a detail model, its comment list, and three
 * kinds of outcomes, each with an int state and an error message.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.MeritResultObjectModel;

import java.util.List;

public interface DynamicDetailPView {

    /**
     * These constants are the values passed as state. Their values skip 3, so compare by name and
     * not by order.
     */
    int stateOne = 1;
    int stateTwo = 2;
    int stateThree = 4;
    int stateFour = 5;
    int stateFive = 6;
    int stateSix = 7;

    void showDetail(DynamicDetailModel model, String errorMessage);

    void showComments(List<DynamicCommentItemModel> comments, String errorMessage);

    void onMeritResult(MeritResultObjectModel model, int state, String errorMessage);

    void onStatusResult(boolean result, int state, String errorMessage);

    void onSubmitResult(boolean result, int state, String errorMessage);
}
