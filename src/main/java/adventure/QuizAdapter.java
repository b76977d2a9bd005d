/*
 * Pages through a quiz: each question gets an item listing its options, and one final item shows
 * the score. The layout resource id serves as the view type, so onCreateViewHolder inflates it
 * directly and picks the matching holder. Question items show the message of the option already
 * chosen in the host QuizActivity's answers map. The result item compares correct answers with the
 * challenge's required count, tracks a pass or fail event guarded by a flag, and wires the footer
 * to QuizAnswerClickListener. Both callbacks and quizHost must be the QuizActivity, since the code
 * casts them to it.
 */
package adventure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.QuizActivity;

import app.analytics.AnalyticsTracker;

public final class QuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Question[] questions;
    public final Challenge challenge;
    public final QuizHost quizHost;
    public Context context;
    public final QuizOptionAdapter.QuizListener callbacks;

    public QuizAdapter(Context context, Challenge challenge, Question[] questions, QuizHost quizHost, QuizOptionAdapter.QuizListener callbacks) {
        this.context = context;
        this.challenge = challenge;
        this.questions = questions;
        this.quizHost = quizHost;
        this.callbacks = callbacks;
    }

    // One item per question plus the closing result item
    @Override public final int getItemCount() {
        // A null array counts as zero questions, leaving only the result item.
        int count = 0;
        if(questions != null) {
            count = questions.length;
        }
        return count+1;
    }

    @Override public final int getItemViewType(int position) {
        // Positions 0 to length - 1 are questions, and position length is the result item; with
        // five questions, position 5 uses quiz_complete_item_view.
        return position < questions.length ? R.layout.quiz_item_view : R.layout.quiz_complete_item_view;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(position < questions.length) {
            QuizItemViewHolder quizHolder = (QuizItemViewHolder)holder;
            Question item = questions[position];
            quizHolder.questionText.setText(item.question);
            // A fresh QuizOptionAdapter is created on each bind, so a recycled holder shows this
            // question's options.
            quizHolder.optionsRecyclerView.setAdapter(new QuizOptionAdapter(item, callbacks));
            QuizActivity callbackActivity = (QuizActivity) callbacks;
            Option selected;
            // Answers are keyed by the Question object itself. The message is cleared first so a
            // recycled holder never keeps the previous question's message.
            if(callbackActivity.answers.containsKey(item)) {
                selected = (Option) callbackActivity.answers.get(item);
            } else {
                selected = null;
            }
            quizHolder.messageText.setText("");

            if(selected != null) {
                quizHolder.messageText.setText(selected.message);
            }
        } else {
            QuizCompleteViewHolder quizComplete = (QuizCompleteViewHolder)holder;
            int correctAnswers = ((QuizActivity) quizHost).countCorrectAnswers();
            boolean passing = false;
            // With five questions and answersRequired 4, four correct answers pass and three fail;
            // the result line then reads x_out_of_y with the correct count and 5.
            if(correctAnswers >= challenge.answersRequired) {
                quizComplete.footerText.setText(R.string.check_your_answers);
                quizComplete.headerText.setText(challenge.congratulateText);

                QuizActivity quizActivity = (QuizActivity) quizHost;
                // getAndSet returns the old value, so the pass event is tracked only when
                // proceeding was false. The flag stays set afterwards, so later rebinds do not
                // track again.
                if(!quizActivity.proceeding.getAndSet(true)) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "pass_quiz", "correct_answers_count", correctAnswers, "adventure_id", quizActivity.adventureId, "chapter_id", quizActivity.chapterId );
                }

                passing = true;
            } else {
                quizComplete.footerText.setText(R.string.start_over);
                quizComplete.headerText.setText(this.context.getString(R.string.you_can_do_better));
                QuizActivity quizActivity = (QuizActivity) quizHost;
                // The same guard applies to failures. QuizAnswerClickListener clears finishing on
                // a retake, so a later failure can be tracked again.
                if(!quizActivity.finishing.getAndSet(true)) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "fail_quiz", "correct_answers_count", correctAnswers, "adventure_id", quizActivity.adventureId, "chapter_id", quizActivity.chapterId );
                }
            }

            quizComplete.resultText.setText(context.getString(R.string.x_out_of_y, correctAnswers, questions.length));
            // passing becomes the listener's startOver flag, which chooses between reviewing the
            // answers and retaking the quiz.
            quizComplete.footerText.setOnClickListener(new QuizAnswerClickListener(this, passing));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int resId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        // resId is the value returned by getItemViewType, so anything other than quiz_item_view
        // builds the result holder.
        if(R.layout.quiz_item_view == resId) {
            return new QuizItemViewHolder(view);
        }
        return new QuizCompleteViewHolder(view);
    }

    public interface QuizHost {
    }

    public static final class QuizItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView questionText;
        public final TextView messageText;
        public final RecyclerView optionsRecyclerView;


        public QuizItemViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.question);
            messageText = itemView.findViewById(R.id.message);
            optionsRecyclerView = itemView.findViewById(R.id.options_recycler_view);
        }
    }

    public static final class QuizCompleteViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerText;
        public final TextView resultText;
        public final TextView footerText;

        public QuizCompleteViewHolder(View view) {
            super(view);
            headerText = view.findViewById(R.id.header);
            TextView youScoredText = view.findViewById(R.id.you_scored);
            resultText = view.findViewById(R.id.result);
            footerText = view.findViewById(R.id.footer);
        }
    }
}
