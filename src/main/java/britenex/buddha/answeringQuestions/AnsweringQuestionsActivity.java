/*
 * Shows only its title through TitleOnlyScreen, which sets the layout and places titleRes's string
 * in it.
 */
package britenex.buddha.answeringQuestions;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Questions and answers (home menu 34).
 */
public class AnsweringQuestionsActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.answering_questions_title;
    }
}
