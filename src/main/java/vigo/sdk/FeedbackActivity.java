/*
 * Activity that asks the questions of one scenario from ScenarioRegistry.instance, one at a time.
 * onCreate sizes the window, takes the scenario id from saved state or the extras, and either
 * restores the saved question's text or shows the first question. showNextQuestion moves
 * questionId to the next question, shows its text and puts a fragment for its type under the tag
 * "currentFragment". onSend reads that fragment's answer, may switch to the "1_bad" scenario,
 * sends the answer for the bootstrap and then advances. When no question follows, the activity
 * goes back.
 */
package vigo.sdk;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.List;

import vigo.sdk.config.FontSettings;

/**
 * Displays the questions of a feedback scenario, loaded from the registered scenarios.
 */
public class FeedbackActivity extends FragmentActivity {
    /**
     * Questions of the active scenario in display order; onSend can swap in the "1_bad" list.
     */
    private List<FeedbackQuestion> questions;
    /**
     * Cursor for showNextQuestion: the id of the question on screen, or null before the first one.
     * It is saved across recreation.
     */
    private String questionId;
    /**
     * Set only from saved state or when onSend switches to "1_bad"; the id read from the extras
     * goes into a local in onCreate instead.
     */
    private String scenarioId;
    /**
     * Key into Bootstraps.registered that chooses where answers go; it is 0 when the extra is
     * absent.
     */
    private int bootstrapId;

    private void showNextQuestion() {
        String prevQuestionId = questionId;
        FeedbackQuestion nextToShow = null;
        boolean needNext = false;
        // Takes the question after the current one, or the first one when none is current
        for (FeedbackQuestion question : questions) {
            // With ids [a, b, c] and questionId b: a leaves needNext false, b sets it true, and c
            // takes the else branch and is chosen. If questionId is c, the loop ends with
            // nextToShow null.
            if (!needNext && questionId != null) {
                needNext = question.id.equals(questionId);
            } else {
                nextToShow = question;
                questionId = question.id;
                needNext = true;
                break;
            }
        }

        // Ends the feedback when the current id wasn't in the list, when nothing follows it, or
        // when the chosen id equals the previous one, as happens with duplicate ids. An empty list
        // fails the first test.
        if (!needNext || (prevQuestionId != null && prevQuestionId.equals(questionId)) || nextToShow == null) {
            FeedbackLog.info("FeedbackActivity", "No more questions, leaving the feedback now");
            onBackPressed();
            return;
        }

        FeedbackLog.debug("FeedbackActivity", "Next question type %s", nextToShow.type);

        TextView questionTw = (TextView) findViewById(R.id.question_holder);

        if (FontSettings.useCustomFont()) {
            questionTw.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/custom1.otf"));
        }

        questionTw.setText(nextToShow.text);

        QuestionFragment fragment;
        // SELECT and SELECT_SINGLE both use SelectFragment and differ only in the single-choice
        // flag; types other than RATE get DefaultQuestionFragment.
        switch (nextToShow.type) {
            case RATE:
                fragment = new RatingFragment();
                break;
            case SELECT:
            case SELECT_SINGLE:
                final List<String> variants = nextToShow.variants;
                if (variants == null) {
                    throw new IllegalArgumentException("Variants are not provided for Select answers feedback question");
                }
                fragment = SelectFragment.newSelectFragment(
                        variants.toArray(new String[0]), nextToShow.type == QuestionType.SELECT_SINGLE);
                break;
            default:
                fragment = new DefaultQuestionFragment();
                break;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // onSend and onSaveInstanceState find the answering fragment by this tag.
        fragmentTransaction.replace(R.id.fragment_holder, fragment, "currentFragment");
        fragmentTransaction.commit();
    }


    public void onClosed(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The window is 85% by 75% of the display, truncated, so 1080x1920 gives 918x1440.
        getWindow().setLayout((int) (width * 0.85), (int) (height * 0.75));

        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            throw new IllegalArgumentException("No group provided to FeedbackActivity");
        } else {
            if (savedInstanceState != null && savedInstanceState.containsKey("questionId")) {
                this.questionId = savedInstanceState.getString("questionId");
            }
            if (savedInstanceState != null && savedInstanceState.containsKey("scenarioId")) {
                this.scenarioId = savedInstanceState.getString("scenarioId");
            }

            // The extras' id is used only when no scenario was restored, and a missing extra leads
            // to finish below.
            String scenarioId = this.scenarioId != null ? this.scenarioId : extras.getString("scenarioId");
            bootstrapId = extras.getInt("bootstrapId");
            FeedbackLog.debug("FeedbackActivity", "Started for scenario %s", scenarioId);

            if (scenarioId != null) {
                ScenarioRegistry registry = ScenarioRegistry.instance;
                if (registry != null) {
                    questions = registry.scenarios.get(scenarioId);
                    if (questions != null) {
                        Button sendButton = ((Button) findViewById(R.id.feedback_send_button));
                        Typeface tf = null;
                        if (FontSettings.useCustomFont()) {
                            tf = Typeface.createFromAsset(getAssets(), "fonts/custom1.otf");
                            sendButton.setTypeface(tf);
                        }

                        // On recreation only the restored question's text is set, and no fragment
                        // is created here. If the saved id isn't in the list, the loop ends and
                        // the activity stays open without question text.
                        if (this.questionId != null) {
                            for (FeedbackQuestion question : this.questions) {
                                if (question.id.equals(this.questionId)) {
                                    TextView questionTw = (TextView) findViewById(R.id.question_holder);
                                    if (FontSettings.useCustomFont()) {
                                        questionTw.setTypeface(tf);
                                    }

                                    questionTw.setText(question.text);
                                    return;
                                }
                            }
                        } else {
                            showNextQuestion();
                        }

                        return;
                    } else {
                        FeedbackLog.error("FeedbackActivity", "Invalid scenarioId %s given to FeedbackActivity", scenarioId);
                    }
                } else {
                    FeedbackLog.warning("FeedbackActivity", "No scenario provided to feedback activity");
                }
            } else {
                FeedbackLog.warning("FeedbackActivity", "No scenario provided to feedback activity");
            }
        }

        // Reached when the scenario id, the registry or the scenario's questions are missing;
        // absent extras throw above instead.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Short screens need the stars header adjusted
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = getResources().getDisplayMetrics().density;

        // Compares the height in dp: 1280 px at density 2.0 is 640 dp, which is below 700, so the
        // header is adjusted.
        if (outMetrics.heightPixels / density < 700) {
            adjustStarsHeader();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("questionId", this.questionId);
        outState.putString("scenarioId", this.scenarioId);
        QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag("currentFragment");
        getSupportFragmentManager().saveFragmentInstanceState(fragment);
    }

    public void onSend(View view) {
        QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag("currentFragment");
        if (fragment != null) {
            Integer value = fragment.currentAnswer().value();
            // A missing answer counts as 0. With minRating 3 and an answer of 2, the list becomes
            // "1_bad" while questionId stays, so showNextQuestion continues after that id in the
            // new list, or goes back when the id isn't there.
            value = value == null ? 0 : value;

            if (value != null && ScenarioRegistry.instance.minRating > value) {
                this.questions = ScenarioRegistry.instance.scenarios.get("1_bad");
                this.scenarioId = "1_bad";
            }

            try {
                // Send failures are only logged, and the flow moves on to the next question either
                // way, as it also does when no fragment is found.
                NetWorkThread.sendFeedback(Bootstraps.registered.get(bootstrapId).feedbackTarget,
                        Bootstraps.registered.get(bootstrapId).feedbackContext,
                        fragment.currentAnswer());
            } catch (Exception e) {
                FeedbackLog.error("FeedbackActivity", "Failed to send feedback: %s", e.toString());
            }
        } else {
            FeedbackLog.warning("FeedbackActivity", "Failed to find the fragment, skip send response");
        }

        showNextQuestion();
    }

    /**
     * Gives the stars header fixed layout params so it fits on short screens.
     */
    void adjustStarsHeader() {
        RelativeLayout header = (RelativeLayout) findViewById(R.id.stars_header);

        // The weight of 55 only takes effect when the header's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 55);

        header.setLayoutParams(params);
    }
}
