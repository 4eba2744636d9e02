package com.evlemex.cliterminal.internal;

import com.evlemex.cli.Reader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jline.reader.Candidate;
import org.jline.reader.EndOfFileException;
import org.jline.reader.History;
import org.jline.reader.LineReader;
import org.jline.reader.LineReaderBuilder;
import org.jline.reader.ParsedLine;
import org.jline.reader.UserInterruptException;
import org.jline.reader.impl.DefaultParser;
import org.jline.terminal.Terminal;
import org.jline.utils.AttributedString;

/**
 * Line reader over a JLine terminal; completion candidates and history are swapped per call when
 * suggestions are given.
 */
public class ReaderImpl implements Reader {
    private Terminal terminal;
    private LineReader lineReader;
    List<String> staticSuggestion;

    public ReaderImpl(Terminal terminal) {
        this.terminal = terminal;
        this.lineReader = LineReaderBuilder.builder()
                .terminal(terminal)
                .completer(this::complete)
                .parser( new DefaultParser() )
                .build();
    }


    private void complete(LineReader lineReader, ParsedLine parsedLine, List<Candidate> candidates) {
        for (String string : getSuggestions()) {
            // The display string has ANSI codes stripped while the raw string stays the inserted
            // value; the final true marks the candidate complete.
            candidates.add(new Candidate( AttributedString.stripAnsi( string ), string, null, null, null, null, true));
        }
    }

    protected List<String> getSuggestions() {
        if (staticSuggestion != null)
            return staticSuggestion;

        return Collections.emptyList();
    }

    @Override
    public String readLine(String prefix) throws IOException {
        try {
            return lineReader.readLine(prefix);
        } catch (UserInterruptException|EndOfFileException e) {
            throw new IOException(e);
        }
    }

    public String readLineMasked(String prefix, Character character) throws IOException {
        try {
            return lineReader.readLine(prefix, character);
        } catch (UserInterruptException|EndOfFileException e) {
            throw new IOException(e);
        }
    }

    @Override
    public String readLine(String prefix, List<String> suggestions) throws IOException {
        try {
            // Suggestions are held only for the duration of this read; finally clears them even if
            // reading fails.
            staticSuggestion = suggestions;

            // History is temporarily replaced by the suggestions so arrow keys cycle through them;
            // the previous entries are restored after the read.
            List<String> old = addToHistory(suggestions);

            String result = lineReader.readLine( prefix );

            // Restoring is skipped when the read throws, so the history then still holds the
            // suggestions.
            cleanAndSet(old);

            return result;
        } catch ( UserInterruptException|EndOfFileException e) {
            throw new IOException(e);
        } finally {
            staticSuggestion = null;
        }
    }

    @Override
    public String readLine(String prefix, List<String> suggestions, boolean defaultValue, String descriptionToTheRight) throws IOException {
        return readLine(prefix, suggestions, null, defaultValue, descriptionToTheRight);
    }

    public String readLine(String prefix, List<String> suggestions, Character mask, boolean defaultValue, String descriptionToTheRight) throws IOException {
        try {
            staticSuggestion = suggestions;
            List<String> old = addToHistory(suggestions);

            String defaultValueStr = null;
            // With defaultValue set, the first suggestion is pre-filled; null or empty suggestions
            // give no default.
            if (defaultValue && suggestions != null && !suggestions.isEmpty())
                defaultValueStr = suggestions.get(0);

            String result = lineReader.readLine(prefix, descriptionToTheRight, mask, defaultValueStr);

            cleanAndSet(old);

            return result;
        } catch(UserInterruptException|EndOfFileException e) {
            throw new IOException(e);
        } finally {
            staticSuggestion = null;
        }
    }


    private List<String> addToHistory(List<String> suggestions) throws IOException {

        if (suggestions != null) {
            // Returns null when suggestions is null, and the later restore then leaves the
            // history untouched.
            History history = lineReader.getHistory();
            //the history is replaced with the suggestions; the old entries are returned for restoring
            List<String> old = new ArrayList<>();
            for (int i = history.size() - 1; i >= 0; i--) {
                old.add( history.get(i) );
            }


            cleanAndSet(suggestions);

            return old;
        }

        return null;
    }

    private void cleanAndSet(final List<String> suggestions) throws IOException {
        if (suggestions == null)
            return;
        History history = lineReader.getHistory();
        // purge clears all entries; the list is added last-to-first so index 0 becomes the newest
        // entry.
        history.purge();
        //older comes first
        for (int i = suggestions.size() - 1; i >= 0; i--) {
            history.add( suggestions.get(i) );
        }
    }

    public int nonBlockRead() throws IOException {
        // Reads straight from the terminal reader, bypassing the line reader's editing and
        // history.
        return terminal.reader().read();
    }
}
