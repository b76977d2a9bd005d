package com.soltator.wine_adventure.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.activities.BaseActivity;
import com.soltator.views.CircularProgressIndicator;
import com.soltator.wine_adventure.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import adventure.QuizAdapter;
import adventure.QuizOptionAdapter;
import adventure2.AdventureManager;
import app.adventure.ScrollToPositionRunnable;
import app.market.clicks.AdventureClickHandler;
import app.ui.clicks.ClickDispatcher;

/**
 * A quiz challenge: one page per question and a result page, moved through only by the proceed
 * button. Enough correct answers complete the challenge.
 */
public class QuizActivity extends BaseActivity implements QuizAdapter.QuizHost, QuizOptionAdapter.QuizListener {
    public static final int unsetValue = 0;

    public long adventureId;
    public long chapterId;
    public Challenge challenge;
    public Question[] questions;
    /** The chosen option of each answered question. */
    public final Map<Question, Option> answers = new HashMap<>();
    /** The position the proceed button shows next; past the last question it shows the result. */
    public int currentIndex;
    /** Set once the completion has been saved. */
    public boolean locked;
    /** Lets the list move only while the activity itself scrolls it. */
    public boolean scrollAllowed;
    public final AtomicBoolean proceeding = new AtomicBoolean(false);
    public final AtomicBoolean finishing = new AtomicBoolean(false);

    public ViewGroup rootContainer;
    public TextView headerText;
    public RecyclerView questionList;
    public QuizAdapter adapter;
    public TextView proceedButton;
    public View doneButton;
    public CircularProgressIndicator progressIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", -1L);
        chapterId = getIntent().getLongExtra("ARG_CHAPTER_ID", -1L);
        challenge = (Challenge) getIntent().getSerializableExtra("ARG_CHALLENGE");
        final UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventureId);
        if (challenge == null || challenge.questions == null || userAdventure == null) {
            finish();
            return;
        }
        questions = challenge.questions;

        rootContainer = findViewById(R.id.root_container);
        headerText = findViewById(R.id.header);
        questionList = findViewById(R.id.recycler_view);
        proceedButton = findViewById(R.id.continue_button);
        doneButton = findViewById(R.id.done);
        progressIndicator = findViewById(R.id.circular_progress_indicator);

        questionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollAllowed && super.canScrollHorizontally();
            }
        });
        adapter = new QuizAdapter(this, challenge, questions, this, this);
        questionList.setAdapter(adapter);

        proceedButton.setOnClickListener(new ClickDispatcher(23, this, userAdventure.adventure));
        doneButton.setOnClickListener(new AdventureClickHandler(this, 6));
        findViewById(R.id.close).setOnClickListener(new AdventureClickHandler(this, 6));

        resetViews();
        showPage(0);
    }

    /** Hides the result and the buttons, as at the start of the quiz. */
    public final void resetViews() {
        proceedButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.GONE);
        headerText.setText("");
    }

    /**
     * Shows one question from the start of a round; when it is already answered, the proceed
     * button leads on to the next one.
     */
    public final void showPage(int position) {
        currentIndex = position;
        scrollToQuestion(position);
        headerText.setText(getString(R.string.x_of_y, position + 1, questions.length));
        if (answers.containsKey(questions[position])) {
            proceedButton.setText(position + 1 == questions.length ? R.string.see_your_results : R.string.continue_button);
            proceedButton.setVisibility(View.VISIBLE);
            currentIndex = position + 1;
        }
    }

    /** Moves the list to a page; the last page, one past the questions, is the result. */
    public final void scrollToQuestion(int position) {
        scrollAllowed = true;
        questionList.post(new ScrollToPositionRunnable(this, position));
    }

    public final int countCorrectAnswers() {
        int correct = 0;
        for (Option option : answers.values()) {
            if (option != null && option.correct) {
                correct++;
            }
        }
        return correct;
    }
}
