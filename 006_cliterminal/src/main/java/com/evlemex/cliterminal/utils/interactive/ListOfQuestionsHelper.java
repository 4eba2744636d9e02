/*
 * Collects answers to a queued series of console questions and can repeat the whole series until
 * the user accepts the answers. Each question is read as a string, an integer or a boolean,
 * optionally with confirmation. The add methods only append Question objects in call order, and
 * ask walks them in that order through ReadHelper, storing each answer as a string in resultList
 * at the matching position. When the final confirmation is on and the user rejects the answers,
 * each given answer is moved into its question's suggestions and cleared before the series is
 * asked again. resultList is shared between ask and getResults and is null after an error or a
 * cancel.
 */
package com.evlemex.cliterminal.utils.interactive;

import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.utils.ReadHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Use this to ask a list of questions. Previous answers are added to the suggestions when the questions are asked again.
 */
public class ListOfQuestionsHelper {
    /**
     * The order of this list is the order in which questions are asked and in which answers are
     * returned.
     */
    List<Question> questionsList = new ArrayList<>();
    PrintWriter out;
    Reader reader;
    /**
     * Stays null until ask runs, and is set back to null when ask fails or is canceled.
     */
    private List<String> resultList;
    /**
     * When true, ask shows all answers after the last question and asks the user to accept them.
     */
    boolean addConfirmationInTheEnd = false;

    public ListOfQuestionsHelper(PrintWriter out, Reader reader) {
        this.out = out;
        this.reader = reader;
    }

    public void add(String question) {
        add(question, false);
    }

    public void setAddConfirmationInTheEnd(boolean addConfirmationInTheEnd) {
        this.addConfirmationInTheEnd = addConfirmationInTheEnd;
    }

    public void addWithSuggestion(String question, String description, boolean defaultValue, String... suggestion) {
        List<String> list = Arrays.asList(suggestion);
        addWithSuggestion(question, description, defaultValue, list);
    }

    public void addWithSuggestion(String question, String description, boolean defaultValue, List<String> suggestion) {
        questionsList.add(new Question(question, false, ValueType.STRING, suggestion, defaultValue, description));
    }

    public void addWithSuggestion(String question, String description, List<String> suggestion) {
        addWithSuggestion(question, description, false, suggestion);
    }

    /**
     * Same as the other string form but with no description and a false default flag; the
     * suggestions are copied into the Question.
     */
    public void addWithSuggestion(String question, String... suggestion) {
        List<String> list = Arrays.asList(suggestion);
        questionsList.add(new Question(question, false, ValueType.STRING, list, false, null));
    }

    public void addIntegerWithSuggestion(String question, Integer... suggestion) {
        // Passes a null description and a false default flag.
        addIntegerWithSuggestion(question, null, false, suggestion);
    }

    public void addIntegerWithSuggestion(String question, String description, boolean defaultValue, Integer... suggestion) {
        // Integers are kept as their decimal text, so 5 becomes "5"; a null element becomes
        // "null".
        List<String> list = new ArrayList<>();
        for (Integer anInt : suggestion) {
            list.add("" + anInt);
        }
        questionsList.add(new Question(question, false, ValueType.INTEGER, list, defaultValue, description));
    }

    public void addIntegerWithSuggestion(String question, String description, boolean defaultValue, String... suggestion) {
        // The suggestions are passed on as text; they are not parsed as integers here.
        List<String> list = Arrays.asList(suggestion);
        questionsList.add(new Question(question, false, ValueType.INTEGER, list, defaultValue, description));
    }


    public void add(String... questions) {
        for (String question : questions) {
            add(question, false);
        }
    }

    public void addWithConfirmation(String... questions) {
        for (String question : questions) {
            add(question, true);
        }
    }

    public void addWithConfirmation(String question) {
        add(question, true);
    }

    public void addWithConfirmation(String question, String description) {
        add(question, true, description);
    }

    public void add(String question, boolean confirmStatement) {
        // A null suggestions list is replaced by an empty list in the Question constructor.
        questionsList.add(new Question(question, confirmStatement, ValueType.STRING, null, false, null));
    }

    public void add(String question, boolean confirmStatement, String description) {
        questionsList.add(new Question(question, confirmStatement, ValueType.STRING, null, false, description));
    }

    /**
     * Ask will return null if there is an error.
     *
     * @return null if an error occurred, otherwise the answers to all questions
     */
    public List<String> ask() {
        // A fresh list is made on each call, so a list returned by an earlier ask is not changed
        // by this one.
        resultList = new ArrayList<>();
        boolean running = true;
        while (running) {
            for (Question question : questionsList) {
                boolean result = question.ask(out, reader);
                // The first question left without an answer stops the series: the answers already
                // given are dropped with the list, and later questions are not asked.
                if (!result) {//error
                    out.println("Error");
                    out.flush();
                    resultList = null;
                    return resultList;//error
                } else {
                    resultList.add(question.getResponseAsString());
                }
            }
            if (addConfirmationInTheEnd) {
                ReadHelper readHelper = new ReadHelper(reader, out);
                out.println("---------------------------------");
                out.print(getResultsAsString());
                // Yes ends the loop, no asks every question again with the previous answers as
                // suggestions, and cancel (an empty Optional) makes ask return null.
                Optional<Boolean> booleanOptional = readHelper.askForYesNoCancel("Are you satisfied with the above?");
                if (booleanOptional.isPresent()) {
                    if (Boolean.TRUE.equals(booleanOptional.get())) {
                        running = false;
                    } else {
                        // Order matters: cleanResults copies each value into its suggestions
                        // before clearing it, and resultList is emptied so the next pass fills
                        // positions from zero.
                        cleanResults();
                        resultList.clear();
                    }
                } else {
                    // Answers are still added to the suggestions on cancel, so a later ask on the
                    // same helper offers them.
                    cleanResults();
                    out.println("Canceled!");
                    resultList = null;
                    running = false;
                }
            } else {
                running = false;
            }

        }
        return resultList;
    }

    private void cleanResults() {
        questionsList.forEach(question -> {
            question.addPreviousValueToSuggest();
            question.cleanValue();
        });
    }

    private String getResultsAsString() {
        StringBuilder builder = new StringBuilder();
        if (!questionsList.isEmpty()) {
            questionsList.forEach(question -> {
                                      builder.append(question.asString()).append("\n");
                                  }
            );
        } else {
            builder.append("Nothing to show!\n");
        }
        return builder.toString();
    }

    public List<String> getResults() {
        return resultList;
    }

    public boolean isOk() {
        // True only when every question holds an answer; it is also true for an empty question
        // list, and false after a cancel has cleared the values.
        return questionsList.stream().allMatch(Question::hasValue);
    }

    /**
     * Holds one question, how to read it and its current answer as text; value is null until an
     * answer is read.
     */
    private static class Question {
        String question;
        boolean confirmation;
        ValueType valueType;
        String value;
        List<String> suggestions;
        String description;
        /**
         * defaultValue is passed through only to the ReadHelper calls for string and integer
         * questions; boolean questions use neither it nor the suggestions.
         */
        boolean defaultValue;

        public Question(String question, boolean confirmation, ValueType valueType, List<String> suggestions, boolean defaultValue, String description) {
            this.question = question;
            this.confirmation = confirmation;
            this.valueType = valueType;
            this.defaultValue = defaultValue;
            this.description = description;
            // The suggestions are copied, so additions from addPreviousValueToSuggest never touch
            // the caller's list; the fixed-size lists from Arrays.asList in the varargs forms
            // would refuse an add anyway.
            if (suggestions != null) {
                this.suggestions = new ArrayList<>(suggestions);
            } else {
                this.suggestions = new ArrayList<>();
            }


        }

        public boolean hasValue() {
            return value != null;
        }

        /**
         * Each rejected pass appends the earlier answer, so the same text can appear more than
         * once among the suggestions.
         */
        public void addPreviousValueToSuggest() {
            if (value != null) {
                if (suggestions == null) {
                    suggestions = new ArrayList<>();
                }
                suggestions.add(value);
            }
        }

        public String getQuestion() {
            // A question added as "Name" is shown to the user as "Name? ".
            return question + "? ";
        }

        /**
         * @return true if a value was read
         */
        public boolean ask(PrintWriter out, Reader reader) {
            ReadHelper readHelper = new ReadHelper(reader, out);
            // Only integer questions without confirmation go through retry, so a failed read can
            // be repeated after a yes; strings and booleans get a single read.
            switch (valueType) {
                case INTEGER:
                    Optional<Integer> integerOptional;
                    if (confirmation) {
                        integerOptional = readHelper.getIntegerWithConfirmationRaw(getQuestion(), suggestions, defaultValue, description);
                    } else {
                        integerOptional = retry(() -> {
                                                    return readHelper.askForIntegerRaw(getQuestion(), suggestions, defaultValue, description);
                                                }, "Failed to read Integer, Do you want to retry! ",
                                                reader, out
                                               );
                    }
                    // Every answer is stored as text, for example integer 42 as "42" and boolean
                    // true as "true".
                    integerOptional.ifPresent(aInteger -> value = String.valueOf(aInteger));
                    break;
                case STRING:
                    Optional<String> stringOptional;
                    if (confirmation) {
                        stringOptional = readHelper.getStringWithConfirmation(getQuestion(), suggestions, defaultValue, description);
                    } else {
                        stringOptional = readHelper.getString(getQuestion(), suggestions, defaultValue, description);
                    }
                    stringOptional.ifPresent(aString -> value = aString);
                    break;
                case BOOLEAN:
                    Optional<Boolean> booleanOptional;
                    if (confirmation) {
                        booleanOptional = readHelper.getBooleanWithConfirmation(getQuestion(), description);
                    } else {
                        booleanOptional = readHelper.askForABoolean(getQuestion(), null, description);
                    }
                    booleanOptional.ifPresent(aBoolean -> value = String.valueOf(aBoolean));
                    break;
            }
            // ask treats false as an error and stops the whole series.
            return value != null;
        }

        public String getResponseAsString() {
            return value;
        }

        public void cleanValue() {
            value = null;
        }

        public String asString() {
            // A missing answer is printed as "null".
            return question + " = " + String.valueOf(value);
        }

        /**
         * Retry reading input. Returns empty if retry is declined.
         *
         * @param supplier supplier
         * @return SUPPLIED result
         */
        protected <T> Optional<T> retry(Supplier<Optional<T>> supplier, String question, Reader reader, PrintWriter out) {
            // Loops until the supplier gives a value or the user answers anything but yes to the
            // retry prompt; no and cancel both end with an empty Optional.
            boolean retry = true;
            while (retry) {
                Optional<T> t = supplier.get();
                if (t.isPresent()) {
                    return t;
                } else {
                    ReadHelper readHelper = new ReadHelper(reader, out);
                    Optional<Boolean> booleanOptional = readHelper.askForYesNoCancel(question);
                    if (booleanOptional.isPresent()) {
                        if (!Boolean.TRUE.equals(booleanOptional.get())) {
                            //If not equal to TRUE and it is not empty. The retry it set to FALSE. careful
                            retry = false;
                        }
                    } else {
                        //Empty is taken to be false
                        retry = false;
                    }

                }
            }
            return Optional.empty();
        }
    }

    private enum ValueType {
        INTEGER, STRING, BOOLEAN
    }
}
