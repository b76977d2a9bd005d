/*
 * Shows one button per survey answer option in a RecyclerView, labelled with that option's text.
 * The click listener is attached once per holder in onCreateViewHolder, through a ClickDispatcher
 * that receives the adapter and the holder, not a position. onBindViewHolder only updates the
 * label.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.AnswerOption;

import java.util.List;

import app.callbacks.SurveyFragmentHolder;
import app.ui.clicks.ClickDispatcher;
import soltator.web.app.R;

public final class SurveyAnswerAdapter extends RecyclerView.Adapter<SurveyAnswerAdapter.AnswerViewHolder> {

    public final List<AnswerOption> answers;
    public final AnswerCallback listener;

    /**
     * The SurveyFragmentHolder is stored in a field typed AnswerCallback, so it has to implement
     * that interface. The answers list is kept as passed, not copied.
     */
    public SurveyAnswerAdapter(List<AnswerOption> answers, SurveyFragmentHolder listener) {
        this.answers = answers;
        this.listener = listener;
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AnswerViewHolder holder = new AnswerViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.item_survey_button, parent, false));
        holder.buttonText.setOnClickListener(new ClickDispatcher(8, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        holder.buttonText.setText(answers.get(position).text);
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public interface AnswerCallback {
    }

    /**
     * Non-static, so each holder keeps a reference to its enclosing adapter.
     */
    public final class AnswerViewHolder extends RecyclerView.ViewHolder {
        public final TextView buttonText;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            buttonText = (TextView) itemView.findViewById(R.id.survey_button);
        }
    }
}
