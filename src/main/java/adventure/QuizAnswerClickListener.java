/*
 * Handles the footer tap on the quiz result item and restarts the quiz pages in one of two ways.
 * Both ways hide the progress indicator and done button and reset the host QuizActivity's views
 * before showing page 0. With startOver true, which QuizAdapter passes for a passing score, the
 * answers are kept. Otherwise they are cleared and the fail-tracking flag is reset.
 */
package adventure;

import android.view.View;

import com.soltator.wine_adventure.activities.QuizActivity;

public final class QuizAnswerClickListener implements View.OnClickListener{

    public final QuizAdapter quizAdapter;
    public final boolean startOver;

    public QuizAnswerClickListener(QuizAdapter quizAdapter, boolean startOver) {
        this.quizAdapter = quizAdapter;
        this.startOver = startOver;
    }

    @Override
    public final void onClick(View v) {
        if(startOver) {
            // Review the given answers from the first question
            QuizActivity quizActivity = (QuizActivity) quizAdapter.quizHost;
            quizActivity.progressIndicator.setVisibility(View.GONE);
            quizActivity.doneButton.setVisibility(View.GONE);
            quizActivity.resetViews();
            // Index 0 together with the kept answers lets each question item show the message of
            // its chosen option again.
            quizActivity.currentIndex = 0;
            quizActivity.questionList.setVisibility(View.VISIBLE);
            quizActivity.showPage(0);
        } else {
            // Clear the given answers and take the quiz again
            QuizActivity quizActivity = (QuizActivity) quizAdapter.quizHost;
            quizActivity.progressIndicator.setVisibility(View.GONE);
            quizActivity.doneButton.setVisibility(View.GONE);
            quizActivity.resetViews();
            quizActivity.currentIndex = -1;
            quizActivity.answers.clear();
            quizActivity.showPage(0);
            // compareAndSet clears finishing only if it was set, so QuizAdapter can track the next
            // failed attempt.
            quizActivity.finishing.compareAndSet(true, false);
        }
    }
}
