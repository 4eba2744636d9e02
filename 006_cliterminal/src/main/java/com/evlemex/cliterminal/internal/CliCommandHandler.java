/*
 * Holds a tree of command words and dispatches an entered word list to the function registered for
 * that word path and parameter count. Each handler maps a word either to a MethodHelpContainer of
 * leaf functions grouped by parameter count, or to a child handler for longer commands. addCommand
 * builds this tree word by word, and when a word later gets sub-commands its existing leaf moves
 * into the child under the empty key. handleCmd walks the tree from index 0, calls the chosen
 * function and writes its text, while suggest, isCommandHandled and the help generators walk the
 * same two maps.
 */
package com.evlemex.cliterminal.internal;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cli.CommandDefinition;
import com.evlemex.cli.CommandDefinitionImp;
import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.wrapper.CliSimpleIntWrapper;
import com.evlemex.cliterminal.wrapper.CommandAndArgsWrapper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class CliCommandHandler implements CliCommandHandle {

	/**
	 * the empty command "". Used when additional commands to the main command is used.
	 */
	public static final String EMPTY_CMD= "";

	private final String key;

	private String helpString = "help";

	private String helpShortString = "helpShort";

	private boolean generateHelp;

	/**
	 * Leaf commands of this level: word to its functions grouped by parameter count. The empty key
	 * holds the bare form of the command this child handler was reached by.
	 */
	private final Map<String, MethodHelpContainer> keyToMethodMap = new ConcurrentHashMap<>();

	/**
	 * Child handlers for words that start longer commands, e.g. 'show' for 'show users'.
	 */
	private final Map<String, CliCommandHandler> commandHandler = new ConcurrentHashMap<>();

	protected String helpTextFormat ="%-70s"; 

	protected int helpColumn=70;

	protected String indentation="    ";

	/**
	 * Only the top-level handler binds the help word to the one-level listing; children bind it to
	 * the full help of their subtree.
	 */
	private boolean top;

	private Set<CommandDefinition> originalCommandDefinition = ConcurrentHashMap.newKeySet();

	public CliCommandHandler() {
		this("", true, true);
	}

	protected CliCommandHandler(String key, boolean help, boolean topLevel) {
		this.key = key;
		this.generateHelp=help;
		this.top=topLevel;

		if(help) {
			addHelpCommands();
		}
	}


	private void addHelpCommands() {
		if(!top) {
			// commands holds the word path including the trailing help word, e.g. ['show','help'],
			// so dropping the last word gives the prefix 'show' for the subtree's help text.
			MethodWrapper helpCmd = new CommandAndArgsWrapper((commands, args) -> handleHelpCmd(commands.subList(0, commands.size()-1)));
			add(getHelpString(), 0, helpCmd, Collections.emptyList(), "Show help text", "");
		}

		// Lists this level's leaf and child words, sorted and without the help words, then the
		// help word last.
		MethodWrapper helpShort = new CliSimpleIntWrapper(() -> {

			StringBuilder buffer = new StringBuilder();
			buffer.append("Show help text:").append("\n");
			getCommands()
			.stream()
			.filter(this::isNotHelp).sorted().forEach(cmd -> {
				buffer.append(indentation).append(cmd).append("\n");
			});
			buffer.append(indentation).append(getHelpString()).append("\n");
			return buffer.toString();
		});
		add(getHelpShortString(), 0, helpShort, Collections.emptyList(), "Show one level of commands", "");

		if(top){
			add(getHelpString(), 0, helpShort, Collections.emptyList(), "Show help text", "");
		}
	}

	private boolean isNotHelp(String s) {
		return !getHelpShortString().equals(s) && !getHelpString().equals(s);
	}

	private String getHelpShortString() {
		return helpShortString;
	}


	public Set<String> getCommands() {
		HashSet<String> set = new HashSet<>();
		set.addAll(keyToMethodMap.keySet());
		set.addAll(commandHandler.keySet());
		return set;
	}


	protected String handleHelpCmd(List<String> prefix) {
		return getHelpText(String.join(" ", prefix));
	}


	/**
	 * Creates the container on first use, so several parameter counts or variants can share one
	 * word.
	 */
	protected void add(String key, int noParam, MethodWrapper function, List<String> parameterDescription,
			String description, String moduleOrigin) {
		MethodHelpContainer paramMap = keyToMethodMap.computeIfAbsent(key,
				MethodHelpContainer::new);
		paramMap.add(noParam, function, parameterDescription, description, moduleOrigin);
	}

	@Override
	public void addCommand(CommandDefinition commandDefinition) {
		storeOriginalCommandDef(commandDefinition);
		// addCommandInternal removes words from the list getCommand returns, so it is given a copy
		// while the stored definition stays as passed.
		CommandDefinition copy = new CommandDefinitionImp(commandDefinition);
		addCommandInternal(copy);
	}

	@Override
	public Collection<CommandDefinition> getAllCommandDefinitions() {
		// Returns the live set of stored definitions, not a copy.
		return originalCommandDefinition;
	}

	private void storeOriginalCommandDef(CommandDefinition commandDefinition) {
		originalCommandDefinition.add(commandDefinition);
	}

	protected void addCommandInternal(CommandDefinition commandDefinition) {
		List<String> commands = commandDefinition.getCommand();
		if(commands.isEmpty()){
			return;
		}

		// Consumes the first word; each recursion level handles one word of the path.
		String currentCmd = commands.remove(0);
		if (commands.isEmpty()) {
			// Last word: if it already names a child, the function becomes that child's bare
			// command under the empty key, otherwise a leaf here.
			CliCommandHandler handler = getCommandHandler(currentCmd);
			if(handler!=null) {
				handler.add(EMPTY_CMD,
						commandDefinition.getNoOfParameters(), 
						commandDefinition.getFunction(),
						commandDefinition.getParameterDescription(), 
						commandDefinition.getHelpDescription(), 
						commandDefinition.getModuleOrigin());
			} else {
				add(currentCmd,
						commandDefinition.getNoOfParameters(), 
						commandDefinition.getFunction(),
						commandDefinition.getParameterDescription(), 
						commandDefinition.getHelpDescription(), 
						commandDefinition.getModuleOrigin());	
			}

		} else {
			// More words follow: a leaf already under this word is taken out and re-added in the
			// child under the empty key. Example: with 'show' registered, adding 'show users'
			// leaves 'show' callable as the child's empty-key command and 'users' as the child's
			// leaf.
			MethodHelpContainer methods = keyToMethodMap.remove(currentCmd);
			CliCommandHandler handler = getOrCreateCommandHandler(currentCmd);
			migrateMethodHelpContainerToNextLevelIfNeeded(methods, handler);
			handler.addCommandInternal(commandDefinition);
		}
	}


	private void migrateMethodHelpContainerToNextLevelIfNeeded(MethodHelpContainer methods,
			CliCommandHandler handler) {
		if (methods!=null) {
			Set<HelpAndMethod> set = methods.getSet();
			for (HelpAndMethod method : set) {
				handler.add(
						EMPTY_CMD,
						method.getNoOfParameters(), 
						method.getWrapper(),
						method.getParameterHelp(),
						method.getDescription(),
						method.getModuleOrigin());
			}
		}
	}

	private CliCommandHandler getCommandHandler(String currentCmd) {
		return commandHandler.get(currentCmd);
	}

	private CliCommandHandler getOrCreateCommandHandler(String command) {
		return commandHandler.computeIfAbsent(command, name -> {
					// Children get the help setting plus the current indentation and column width;
					// later changes on this handler do not reach existing children.
					CliCommandHandler cliCommandHandler = new CliCommandHandler(name, generateHelp, false);
					cliCommandHandler.setHelpTextIndentation(indentation.length(), helpColumn);
					return cliCommandHandler;
				});
	}

	/**
	 * Dispatch step for the word at index: recurse into a child when the word names one, otherwise
	 * resolve a leaf at this level.
	 */
	protected String handleCommand(CommandContext context, int index) {

		StringBuilder builder = new StringBuilder();
		CliCommandHandler handler = null;
		String cmd=null;
		// All words consumed, so the bare command of this level is wanted.
		if (index==context.getInComingCommand().size()) {
			cmd = EMPTY_CMD;
		} else if (index < context.getInComingCommand().size()) {
			cmd = context.getInComingCommand().get(index);
			handler = commandHandler.get(cmd);
			// A word that is neither child nor leaf is taken as the first parameter of this
			// level's bare command, if one exists.
			if (handler == null && !keyToMethodMap.containsKey(cmd) && keyToMethodMap.containsKey(EMPTY_CMD)) {
				cmd = EMPTY_CMD;
			}
		}
		if (handler!=null) {
			builder.append(handler.handleCommand(context, index + 1));
		} else {
			findAndCallTheMethod(context, index, builder, cmd);
		}
		return builder.toString();
	}

	/**
	 * Adds a line break only when the output lacks one: 'ok' is written with a newline added,
	 * 'ok\n' unchanged.
	 */
	private void sendStringToWriter(StringBuilder builder, CommandContext context) {
		PrintWriter out = context.getOut();

		String s = builder.toString();
		if(s.endsWith("\n")){
			out.print(s);
		}else{
			out.println(s);	
		}

	}

	/**
	 * Same parameter-count rule as findAndCallTheMethod, used to test a command without running
	 * it.
	 */
	protected boolean isCommandAvailable(List<String> command, int index, String cmd) {
		boolean rc=false;
		MethodHelpContainer cmdHandler = keyToMethodMap.getOrDefault(cmd, new MethodHelpContainer(""));

		int actualIndex = index;
		if(EMPTY_CMD.equals(cmd)){
			// For the bare command its word is the handler's own key, one position before index.
			actualIndex=index-1;
		}

		int noOfParams = command.size() - actualIndex-1;
		rc=  cmdHandler.existCommand(noOfParams);

		return rc;
	}

	/**
	 * Parameters are the words after the command word; commands are the words up to and including
	 * it. Example: ['show','a','b'] reaches the 'show' child at index 1; 'a' is unknown, so cmd is
	 * empty, actualIndex 0, noOfParams 2, args ['a','b'] and commands ['show'].
	 */
	protected void findAndCallTheMethod(CommandContext context, int index, StringBuilder builder, String cmd) {
		// An unknown word gets an empty container, which leads to the not-found messages below.
		MethodHelpContainer cmdHandler = keyToMethodMap.getOrDefault(cmd, new MethodHelpContainer(""));
		int actualIndex = index;
		if(EMPTY_CMD.equals(cmd)){
			actualIndex=index-1;
		}
		List<String> command = context.getInComingCommand();
		int noOfParams = command.size() - actualIndex-1;
		MethodWrapper function = chooseFunctionIfNeeded(cmdHandler, noOfParams, context);
		if (function != null) {
			try {
				String result = function.callFunction(context.getReader(), context.getOut(),
						command.subList(actualIndex+1, command.size()), command.subList(0, actualIndex+1));
				context.getOut().flush();
				builder.append(result);
			} catch (Exception e) {
				builder.append("Exception when trying to execute command: ").append(String.join(" ",command));
				builder.append(e.getMessage());
				builder.append(convertStackTraceToString(e));
				builder.append("\n");

			}
		} else {
			String join = String.join(" ", command);
			// No function under this word: for the bare command the input stopped short of a
			// sub-command, so this level's commands are listed.
			if (cmdHandler.isEmpty()){
				if(EMPTY_CMD.equals(cmd)){
					builder.append("Error in command: ").append(join).append("\n");
					builder.append("Maybe not complete. Found variation:").append("\n");
					builder.append(generateHelp(join));
				}else{
					builder.append("Command could not be found: ");
					builder.append(join).append("\n");	
				}

			}else{
				// The word exists but no variant takes this many parameters, so its variants are
				// listed.
				builder.append("Error in command:");
				builder.append(join).append("\n");
				printPossibleCommands(command, index, builder, noOfParams);
			}
		}
	}


	/**
	 * Picks the function for the parameter count: none gives null, one is used directly, several
	 * are numbered and the user chooses.
	 */
	private MethodWrapper chooseFunctionIfNeeded(MethodHelpContainer cmdHandler, int noOfParams, CommandContext context ) {
		List<HelpAndMethod> methods = cmdHandler.get(noOfParams);
		if(methods.isEmpty()){
			return null;
		}
		if(methods.size()==1){
			return methods.get(0).getWrapper();			
		}
		PrintWriter out = context.getOut();
		
		out.println("Got "+methods.size() + " alternative for command:");
		List<String> inComingCommand = context.getInComingCommand();
		// The input minus its trailing parameters, i.e. the command words.
		out.println(String.join(" ", inComingCommand.subList(0, inComingCommand.size()-noOfParams)));
		
		StringBuilder stringBuilder = new StringBuilder();
		for(int i=0; i<methods.size(); i++){
			HelpAndMethod helpAndMethod = methods.get(i);			
			printHelpTextToBuffer((i+1)+":", stringBuilder, cmdHandler.getCommand(), helpAndMethod);
		}
		out.println(stringBuilder.toString());
		out.flush();
		return interactiveChoose(context, methods, out);
	}

	/**
	 * Prompts until a valid 1-based index or 'q'. 'q' returns a function yielding an empty string,
	 * so the caller runs it and prints nothing; a read failure returns null, which the caller
	 * reports as an error in command.
	 */
	private MethodWrapper interactiveChoose(CommandContext context, List<HelpAndMethod> methods, PrintWriter out) {
		MethodWrapper returnMethod=null;
		
		boolean b =true;
		while(b){
			String s ="";
			try {
				s = context.getReader().readLine("Please choose a command (q to not choose) : ");				
				if("q".equalsIgnoreCase(s.trim())){
					b = false;
					returnMethod=(Reader r, PrintWriter w, List<String> a, List<String> b1) -> {return "";};					
				}else{
					int value = Integer.parseInt(s);
					if(value>0 && value<=methods.size()){
						returnMethod = methods.get(value-1).getWrapper();
						b=false;
					}else{
						out.println("Must be an index between 1 and "+ methods.size());
						out.flush();
					}
				}
			} catch (NumberFormatException e) {
				out.println("\"");
				out.print(s);
				out.println("\"is not an number");
				out.flush();
			} catch (IOException e) {
				out.println("Something went really bad.");
				out.flush();
				e.printStackTrace(out);
				out.flush();
				b=false;
			}
		}
		out.flush();
		return returnMethod;
	}


	private void printPossibleCommands(List<String> command, int index, StringBuilder builder, int noOfParams) {
		// Uses the word at index when it is a leaf key, otherwise the bare command, and shows
		// variants with the matching parameter count or, if none match, all of them.
		String cmd = index < command.size() && keyToMethodMap.containsKey(command.get(index)) ? command.get(index) : EMPTY_CMD;
		String prefix = String.join(" ", command.subList(0, index));
		MethodHelpContainer methodAndHelp = keyToMethodMap.get(cmd);
		if (methodAndHelp.contains(noOfParams)) {
			List<HelpAndMethod> helpAndMethods = methodAndHelp.get(noOfParams);			
			helpAndMethods.forEach(helpAndMethod -> printHelpTextToBuffer(prefix, builder, cmd, helpAndMethod));
		} else {
			builder.append("Possible variation for command: ").append(cmd).append("\n");		
			methodAndHelp.getSet().forEach(helpAndMethod -> printHelpTextToBuffer(prefix, builder, cmd, helpAndMethod));
		}

	}



	/**
	 * Help for this subtree: this level's leaves, then each child in sorted order with its word
	 * appended to the prefix, e.g. 'show' then 'show users'.
	 */
	protected String getHelpText(String parentPrefix) {
		StringBuilder builder = new StringBuilder();
		builder.append(generateHelp(parentPrefix));
		String newPrefix = (parentPrefix.isEmpty() ? "" : parentPrefix + " ");
		commandHandler.keySet().stream().sorted().forEach(name -> {
			builder.append(commandHandler.get(name).getHelpText(newPrefix + name));
		});
		return builder.toString();
	}

	private String generateHelp(String parentPrefix) {
		StringBuilder builder = new StringBuilder();
		keyToMethodMap.keySet().stream().filter(this::isNotHelp).sorted().forEach(command -> {
			generateHelpForCmd(parentPrefix, builder, command);
		});
		return builder.toString();
	}

	private void generateHelpForCmd(String parentPrefix, StringBuilder builder, String command) {
		MethodHelpContainer methodHelpContainer = keyToMethodMap.get(command);
		Set<HelpAndMethod> set = methodHelpContainer.getSet();
		set.forEach(helpAndMethod -> {
			printHelpTextToBuffer(parentPrefix, builder, command, helpAndMethod);
		});
	}

	/**
	 * One help line: indentation, prefix, command and each parameter in angle brackets, padded to
	 * helpColumn, then the description padded the same way, then the module origin. Longer text is
	 * padded, never cut.
	 */
	private void printHelpTextToBuffer(String parentPrefix, StringBuilder builder, String command,
			HelpAndMethod helpAndMethodInfo) {
		String newPrefix = (parentPrefix.isEmpty() ? "" : parentPrefix + " ");
		
		StringBuilder tempBuilder = new StringBuilder();
		tempBuilder.append(indentation);
		tempBuilder.append(newPrefix).append(command).append(" ");
		helpAndMethodInfo.getParameterHelp().forEach(parm -> {
			tempBuilder.append("<").append(parm).append(">").append(" ");
		});
		builder.append(String.format(getHelpFormat(), tempBuilder.toString()));
		builder.append(" ");
		builder.append(String.format(getHelpFormat(), helpAndMethodInfo.getDescription()));
		builder.append(" ");
		builder.append(helpAndMethodInfo.getModuleOrigin());
		builder.append("\n");

	}

	private String getHelpFormat() {
		return helpTextFormat;
	}


	public void setHelpTextIndentation(int startColumn, int helpColumns) {
		// A char array of startColumn NUL characters, each replaced by a space, yields startColumn
		// spaces.
		indentation = new String(new char[startColumn]).replace("\0", " ");
		helpColumn = helpColumns;
		helpTextFormat ="%-"+helpColumns+"s"; 
	}



	public void handleCmd(CommandContext context) {
		StringBuilder builder = new StringBuilder();
		// An empty input produces no output.
		if (context.getInComingCommand().isEmpty()) {
			return;
		}
		builder.append(handleCommand(context, 0));
		sendStringToWriter(builder, context);
	}

	public boolean isCommandHandled(List<String> command) {
		return isCommandHandled(command, 0);
	}


	/**
	 * Follows child handlers while words name them, then checks the parameter count at that level
	 * without calling anything.
	 */
	protected boolean isCommandHandled(List<String> command, int index) {
		CliCommandHandler handler = null;
		String cmd = null;
		if (command.size() == index) {
			cmd = EMPTY_CMD;
		} else if (command.size() > index) {
			cmd = command.get(index);
			handler = commandHandler.get(cmd);
		}
		if (handler == null) {
			return isCommandAvailable(command, index, cmd);

		} else {
			return handler.isCommandHandled(command, index + 1);
		}

	}

	public List<String> suggest(List<String> suggest) {	
		return suggest(suggest, 0);
	}

	/**
	 * Descends while each word names a child; a word naming no child yields no suggestions. Once
	 * the words are used up it offers that level's child words and leaf words, leaving out only
	 * the short help word.
	 */
	private List<String> suggest(List<String> suggest, int index) {
		if (index < suggest.size()) {
			String cmd = suggest.get(index);
			CliCommandHandler handler = commandHandler.get(cmd);
			if (handler != null) {
				index++;
				return handler.suggest(suggest, index);
			} else {
				return Collections.emptyList();
			}
		} else {		
			ArrayList<String> commands = new ArrayList<>(commandHandler.keySet());
			commands.addAll(keyToMethodMap.keySet().stream().filter(s -> !getHelpShortString().equals(s)).collect(Collectors.toList()));
			return commands;
		}

	}

	protected String getTopLevelCommand() {
		return key;
	}

	/**
	 * Closing a StringWriter is declared to throw IOException, hence the outer catch; an empty
	 * string is returned only in that case.
	 */
	protected String convertStackTraceToString(Exception exception) {
		try {
			try (StringWriter sw = new StringWriter();) {
				exception.printStackTrace(new PrintWriter(sw));
				return sw.toString();
			} 

		} catch (IOException e1) {

		}
		return "";
	}

	public String getHelpString() {
		return helpString;
	}

	/**
	 * 
	 * @param helpString is the word to display all commands
	 *   
	 */
	public void setHelpString(String helpString) {
		this.helpString = helpString;
	}
}
