/*
 * Prompts the user through the given Reader and turns each answer into an Optional of a boolean,
 * integer, double or string, printing parse and I/O errors to the PrintWriter instead of throwing.
 * The ask methods read and parse once. The WithConfirmation methods loop around them and use
 * askForYesNoCancel to accept the value, retry or give up. Typed overloads turn suggestion lists
 * into strings with String.valueOf and forward to the Raw variants. Every prompt goes through one
 * of the two readLine helpers, which build the hint text passed on to the Reader.
 */
package com.evlemex.cliterminal.utils;

import com.evlemex.cli.Reader;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ReadHelper {
	private Reader reader;
	private PrintWriter out;

	public ReadHelper(Reader reader, PrintWriter out) {
		this.reader = reader;
		this.out = out;
	}

	/**
	 * Builds the hint with no leading space and sends the question unchanged, so these prompts get
	 * neither the trailing-space fix nor a description. Alternatives must be non-null, since
	 * String.join is applied to them directly; for y,n,c the hint is "example:(y,n,c)".
	 */
	protected String readLine(String question, List<String> alternatives) throws IOException {
		String description="example:("+String.join(",",alternatives)+")";
		return reader.readLine(question, alternatives, false, description);
	}
	/**
	 * Combines an optional description with the alternatives into one hint. Description "Pick"
	 * with alternatives true,false gives "Pick example:(true,false)", and a null description gives
	 * " example:(true,false)". Null or empty alternatives with a null description give an empty
	 * hint. The question must be non-empty, since its last character is read; a space is appended
	 * when it is missing.
	 */
	protected String readLine(String question, List<String> alternatives, boolean defaultValue, String description) throws IOException {
		String example="";
		if(alternatives!=null && !alternatives.isEmpty()){
			example=" example:("+String.join(",",alternatives)+")";
		}
		String comb=example;
		if(description!=null){
			comb=description+example;
		}
		char c = question.charAt(question.length() - 1);
		if(c!=' '){
			question=question+" ";
		}
		return reader.readLine(question, alternatives, defaultValue, comb);
	}

	public Optional<Boolean> getBooleanWithConfirmation(String question) {
		return getBooleanWithConfirmation(question, null);
	}

	/**
	 * Each pass reads one boolean with no default. A parsed value is confirmed with y (returned),
	 * rejected with n (asked again) or dropped with c. After an unparsed value the user is offered
	 * a retry, and anything but y ends the loop. Because askForYesNoCancel also returns empty for
	 * unreadable answers, a typo at either follow-up ends the loop with an empty result.
	 */
	public Optional<Boolean> getBooleanWithConfirmation(String question, String description) {
		boolean confirmed = false;
		while (!confirmed) {
			Optional<Boolean> s = askForABoolean(question,null,description);
			if (s.isPresent()) {
				Optional<Boolean> aBoolean = askForYesNoCancel("Are you satisfied with " + s.get() + "?");
				if (aBoolean.isPresent()) {
					if (Boolean.TRUE.equals(aBoolean.get())) {
						return Optional.of(s.get());
					}
				} else {
					confirmed = true;
				}
			} else {
				Optional<Boolean> aBoolean = askForYesNoCancel("Do you want to try to input a boolean again?");
				if (aBoolean.isPresent() && Boolean.TRUE.equals(aBoolean.get())) {
					continue;
				}
				confirmed = true;
			}
		}
		return Optional.empty();
	}

	public Optional<Integer> getIntegerWithConfirmation(String question) {
		return getIntegerWithConfirmation(question, null,false,null);
	}
	public Optional<Integer> getIntegerWithConfirmation(String question, List<Integer> suggestions) {
		return getIntegerWithConfirmation(question, suggestions,false,null);
	}
	/**
	 * With suggestions, e.g. [1, 2] becomes ["1","2"] and every argument is passed through;
	 * without them the default flag is sent as false whatever the caller gave.
	 */
	public Optional<Integer> getIntegerWithConfirmation(String question, List<Integer> suggestions, boolean defaultValue,String description) {
		if(suggestions!=null) {
			List<String> stringSuggest = suggestions.stream().map(String::valueOf).collect(Collectors.toList());
			return getIntegerWithConfirmationRaw(question, stringSuggest, defaultValue, description);
		}
		return getIntegerWithConfirmationRaw(question, null,false,description);
	}
	/**
	 * Same confirm, retry or cancel loop as getBooleanWithConfirmation, around askForIntegerRaw;
	 * only a y to the confirmation returns a value.
	 */
	public Optional<Integer> getIntegerWithConfirmationRaw(String question, List<String> suggestion, boolean defaultValue, String description) {
		boolean confirmed = false;
		while (!confirmed) {
			Optional<Integer> s = askForIntegerRaw(question,suggestion,defaultValue,description);
			if (s.isPresent()) {
				Optional<Boolean> aBoolean = askForYesNoCancel("Are you satisfied with " + s.get() + "?");
				if (aBoolean.isPresent()) {
					if (Boolean.TRUE.equals(aBoolean.get())) {
						return Optional.of(s.get());
					}
				} else {
					confirmed = true;
				}
			} else {
				Optional<Boolean> aBoolean = askForYesNoCancel("Do you want to try to input a Integer again?");
				if (aBoolean.isPresent() && Boolean.TRUE.equals(aBoolean.get())) {
					continue;
				}
				confirmed = true;
			}
		}
		return Optional.empty();
	}

	/**
	 * Parses the trimmed line with Double.parseDouble, so "2.5", " 1e3 " (1000.0) and "NaN" are
	 * accepted. On failure the untrimmed input is echoed and empty is returned; an IOException
	 * also gives empty, with its stack trace written to the writer.
	 */
	public Optional<Double> askForDoubleRaw(String question, List<String> suggestions, boolean defaultValue, String description) {
			try {
				String s = readLine(question,suggestions,defaultValue,description);
				String trimmed = s.trim();
				try{
					double i = Double.parseDouble(trimmed);
					return Optional.of(i);
				}catch (NumberFormatException e) {
					out.println("Could not parse \"" + s + "\" as double");
				}
			} catch (IOException e) {
				out.println("Something went wrong. ");
				e.printStackTrace(out);
			}
		return Optional.empty();
	}

	public Optional<Double> askForDouble(String question){
		return askForDouble(question, null, false, null);
	}
	public Optional<Double> askForDouble(String question,List<Double> suggestions){
		return askForDouble(question, suggestions, false, null);
	}
	/**
	 * Suggestions such as [0.5, 2.0] become ["0.5","2.0"]; with no suggestions the default flag is
	 * passed as false.
	 */
	public Optional<Double> askForDouble(String question, List<Double> suggestions, boolean defaultValue, String description) {
		if(suggestions!=null) {
			List<String> stringSuggest = suggestions.stream().map(String::valueOf).collect(Collectors.toList());
			return askForDoubleRaw(question, stringSuggest, defaultValue, description);
		}
		return askForDoubleRaw(question, null,false,description);
	}


	public Optional<Double> getDoubleWithConfirmation(String question, List<Double> suggestions, boolean defaultValue, String description) {
		if(suggestions!=null) {
			List<String> stringSuggest = suggestions.stream().map(String::valueOf).collect(Collectors.toList());
			return getDoubleWithConfirmationRaw(question, stringSuggest, defaultValue, description);
		}
		return getDoubleWithConfirmationRaw(question, null,false,description);
	}

	public Optional<Double> getDoubleWithConfirmation(String question, List<Double> suggestions) {
		return getDoubleWithConfirmation(question, suggestions,false,null);
	}

	public Optional<Double> getDoubleWithConfirmation(String question) {
		return getDoubleWithConfirmation(question, null,false,null);
	}



	/**
	 * Same confirm, retry or cancel loop again, this time around askForDoubleRaw.
	 */
	public Optional<Double> getDoubleWithConfirmationRaw(String question, List<String> suggestions, boolean defaultValue, String description) {
		boolean confirmed = false;
		while (!confirmed) {
			Optional<Double> s = askForDoubleRaw(question,suggestions,defaultValue,description);
			if (s.isPresent()) {
				Optional<Boolean> aBoolean = askForYesNoCancel("Are you satisfied with " + s.get() + "?");
				if (aBoolean.isPresent()) {
					if (Boolean.TRUE.equals(aBoolean.get())) {
						return Optional.of(s.get());
					}
				} else {
					confirmed = true;
				}
			} else {
				Optional<Boolean> aBoolean = askForYesNoCancel("Do you want to try to input a double again?");
				if (aBoolean.isPresent() && Boolean.TRUE.equals(aBoolean.get())) {
					continue;
				}
				confirmed = true;
			}
		}
		return Optional.empty();
	}



	public Optional<Boolean> askForABoolean(String question){
		return askForABoolean(question, null, null);
	}
	/**
	 * A non-null default marks the prompt as having a default, and a false default lists "false"
	 * first. Answers are trimmed and compared ignoring case, so " TRUE " gives true. Anything
	 * else, including an empty line, prints a message and returns empty.
	 */
	public Optional<Boolean> askForABoolean(String question, Boolean defaultBoolean, String description) {
			try {
				List<String> alternatives = Arrays.asList("true","false");
				if(defaultBoolean!=null && defaultBoolean==false){
					alternatives = Arrays.asList("false","true");
				}
				String s = readLine(question, alternatives, defaultBoolean!=null, description);
				String trimmed = s.trim();
				if ("true".equalsIgnoreCase(trimmed)) {
					return Optional.of(true);
				}
				if ("false".equalsIgnoreCase(trimmed)) {
					return Optional.of(false);
				}
				out.println("Could not parse \"" + s + "\" as boolean");
			} catch (IOException e) {
				out.println("Something went wrong. ");
				e.printStackTrace(out);
			}
		return Optional.empty();
	}

	public Optional<Integer> askForInteger(String question){
		return askForInteger(question, null, false, null);
	}
	public Optional<Integer> askForInteger(String question, List<Integer> suggestions){
		return askForInteger(question, suggestions, false, null);
	}
	public Optional<Integer> askForInteger(String question, List<Integer> suggestions, boolean defaultValue, String description) {
		if(suggestions!=null) {
			List<String> stringSuggest = suggestions.stream().map(String::valueOf).collect(Collectors.toList());
			return askForIntegerRaw(question, stringSuggest, defaultValue, description);
		}
			return askForIntegerRaw(question, null,false,description);
	}
	/**
	 * Trims before Integer.parseInt, so " 42 " gives 42. "4.0", or a value past the int range such
	 * as "3000000000", fails parsing and returns empty after the message.
	 */
	public Optional<Integer> askForIntegerRaw(String question, List<String> suggestions, boolean defaultValue, String description) {
			try {
				String s = readLine(question,suggestions,defaultValue,description);
				String trimmed = s.trim();
				try{
					int i = Integer.parseInt(trimmed);
					return Optional.of(i);
				}catch (NumberFormatException e) {
					out.println("Could not parse \"" + s + "\" as Integer");
				}
			} catch (IOException e) {
				out.println("Something went wrong. ");
				e.printStackTrace(out);
			}
		return Optional.empty();
	}

	/**
	 * @return present if answer was yes or no, empty if canceled or not understood
	 */
	public Optional<Boolean> askForYesNoCancel(String question) {
			// Uses the two-argument readLine, so no default is offered. Answers are trimmed and
			// case-insensitive, so " Y" counts as yes, and an IOException also yields empty.
			try {
				String s = readLine(question, Arrays.asList("y","n","c"));
				String trimmed = s.trim();
				if ("y".equalsIgnoreCase(trimmed)) {
					return Optional.of(true);
				}
				if ("n".equalsIgnoreCase(trimmed)) {
					return Optional.of(false);
				}
				if ("c".equalsIgnoreCase(trimmed)) {
					return Optional.empty();
				}
				out.println("Could not parse "+s+" as y,n or c");
			} catch (IOException e) {
				out.println("Something went wrong. ");
				e.printStackTrace(out);
			}
		return Optional.empty();
	}

	/**
	 * Like getStringWithConfirmation, but without asking for confirmation; returns empty optional if something goes wrong
	 */
	public Optional<String> getString(String question) {
		return getString(question, null,false,null);
	}

	/**
	 * Like getStringWithConfirmation, but without asking for confirmation; returns empty optional if something goes wrong
	 */
	public Optional<String> getString(String question, List<String> suggestions) {
		return getString(question, suggestions,false,null);
	}

	/**
	 * Like getStringWithConfirmation, but without asking for confirmation; returns empty optional if something goes wrong
	 */
	public Optional<String> getString(String question, List<String> suggestions, boolean defaultValue, String description) {
		// Returns the line exactly as read, untrimmed, so an empty answer gives a present empty
		// string rather than an empty Optional; only this error path flushes the writer.
		try {
			String s = readLine(question, suggestions, defaultValue, description);
			return Optional.of(s);
		} catch (IOException e) {
			out.println("Something went wrong. ");
			e.printStackTrace(out);
			out.flush();
		}
		return Optional.empty();
	}

	public Optional<String> getStringWithConfirmation(String question) {
		return getStringWithConfirmation(question, null,false,null);
	}

	public Optional<String> getStringWithConfirmation(String question, List<String> suggestions) {
		return getStringWithConfirmation(question, suggestions,false,null);
	}

	/**
	 * The untrimmed line is shown back for confirmation: y returns it, n reads again, and c or an
	 * unreadable answer ends with empty. An IOException while reading leaves the whole loop at
	 * once after printing its trace.
	 */
	public Optional<String> getStringWithConfirmation(String question, List<String> suggestions, boolean defaultValue, String description) {
		try {
			boolean confirmed = false;
			while (!confirmed) {
				String s = readLine(question, suggestions, defaultValue, description);
				Optional<Boolean> aBoolean = askForYesNoCancel("Are you satisfied with " + s + "?");
				if (aBoolean.isPresent()) {
					if (Boolean.TRUE.equals(aBoolean.get())) {
						return Optional.of(s);
					}
				} else {
					confirmed = true;
				}
			}
		} catch (IOException e) {
			out.println("Something went wrong. ");
			e.printStackTrace(out);
		}
		return Optional.empty();
	}
}
