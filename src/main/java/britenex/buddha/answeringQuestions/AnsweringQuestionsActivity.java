package britenex.buddha.answeringQuestions;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class AnsweringQuestionsActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.answering_questions_title;
    }
}
