/*
 * Shows one Question's options as a tappable list. The listener must be the QuizActivity, whose
 * answers map, keyed by question, holds the chosen Option. Before an answer exists every row is
 * clickable through a ClickDispatcher. After an answer, rows are locked and coloured: the chosen
 * row shows green or red in both text and circle, and the correct row also gets a green text
 * background.
 */
package adventure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.QuizActivity;

import market.adapters.ClickDispatcher;

public final class QuizOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Question question;
    public final Option[] options;
    public final QuizListener listener;

    public QuizOptionAdapter(Question question, QuizListener listener) {
        this.question = question;
        this.options = question.options;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuizOptionAdapter.OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.option_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizOptionAdapter.OptionViewHolder optionViewHolder = (QuizOptionAdapter.OptionViewHolder) holder;

        final Option option = options[position];
        // Each bind starts locked with the default circle, because holders are recycled; only an
        // unanswered question re-enables the row.
        optionViewHolder.text.setEnabled(false);
        optionViewHolder.text.setOnClickListener(null);
        optionViewHolder.text.setText(option.option);

        optionViewHolder.circle.setBackgroundResource(R.drawable.default_option_circle);

        Option currentOption = null;
        // This cast throws ClassCastException if the listener passed in is not a QuizActivity.
        QuizActivity activity = (QuizActivity) listener;
        if (activity.answers.containsKey(question)) {
            currentOption = (Option) activity.answers.get(question);
        }
        if (currentOption == null) {
            optionViewHolder.text.setEnabled(true);
            optionViewHolder.text.setOnClickListener(new ClickDispatcher(4, this, option));
        } else {
            // Example: if option A is correct and the user chose B, then B gets red text and a red
            // circle, while A gets a green text background with the default circle.
            if (currentOption.equals(option)) {
                if (option.correct) {
                    optionViewHolder.text.setBackgroundResource(R.drawable.correct_option_background);
                    optionViewHolder.circle.setBackgroundResource(R.drawable.correct_option_circle);
                } else {
                    optionViewHolder.text.setBackgroundResource(R.drawable.wrong_option_background);
                    optionViewHolder.circle.setBackgroundResource(R.drawable.wrong_option_circle);
                }
            } else if (option.correct) {
                optionViewHolder.text.setBackgroundResource(R.drawable.correct_option_background);
            }
        }

        /* Let's hide the last divider */
        if (position == options.length - 1) {
            // INVISIBLE hides the last divider but keeps its space, so the row height matches the
            // others.
            optionViewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            optionViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A question with a null options array shows an empty list instead of throwing.
        return options != null ? options.length : 0;
    }

    public interface QuizListener {
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final View circle;
        public final View divider;

        public OptionViewHolder(View v) {
            super(v);
            this.text = v.findViewById(R.id.option);
            this.circle = v.findViewById(R.id.option_circle);
            this.divider = v.findViewById(R.id.divider);
        }
    }
}
