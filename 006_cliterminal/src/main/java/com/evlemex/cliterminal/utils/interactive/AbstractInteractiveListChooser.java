/*
 * Lets the user pick items from a list by 1-based number. Subclasses supply displayList, and the
 * caller sets the list, the single flag and optionally a quit object before calling
 * askUserToChoose. The reader and writer have no setter here, so a subclass must assign them
 * first. A FilterStack is kept per chooser, cleared at each new question and edited through
 * isFilterUpdate.
 */
package com.evlemex.cliterminal.utils.interactive;

import com.evlemex.cli.Reader;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;

public abstract class AbstractInteractiveListChooser<T> {
    protected List<T> list;
    protected boolean single;
    protected Reader reader;
    protected PrintWriter writer;
    private T qObject;

	FilterStack filterStack=new FilterStack();

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }
    public void setQuitReturnObject(T quitReturnObject) {
        this.qObject=quitReturnObject;
    }


    /**
     * An empty list prints an error and returns an empty list without reading anything; a null
     * list throws on isEmpty.
     */
    public List<T> askUserToChoose(String question) {
		filterStack.clear();
        if (getList().isEmpty()) {
            writer.println("Error: Nothing to choose from.");
            return Collections.emptyList();
        }
        return listenOnUserInput(question);
    }

	/**
	 * Reads exactly one answer. "q" returns the quit object as a singleton, or an empty list when
	 * none was set, and valid indexes return the matching items. Invalid input prints the parser's
	 * errors and returns empty, and an IOException prints its trace and returns empty.
	 */
	protected List<T> listenOnUserInput(String question) {
		try {
			NumberListParser numberListParser=createIndexChooser(getList().size());
			displayList();
			writer.println(numberListParser.getLongText()+"(q to cancel)");
			String readLine = reader.readLine(question+" "+numberListParser.getShortText());
			if(readLine.trim().equalsIgnoreCase("q")){
				writer.println("Canceled!");
				if(qObject!=null){
					return Collections.singletonList(qObject);
				}else{
					return Collections.emptyList();
				}
			}
			if(numberListParser.parseInput(readLine)){
				return numberListParser.filterBasedOnFoundIndexes(getList(),1);
			}else {
				writer.println(numberListParser.getErrors());
			}
		} catch (IOException e) {
			e.printStackTrace(writer);
		}
		return Collections.emptyList();
    }


    /**
     * "f" asks for a regex and adds it unless the reply is empty, "b" drops the newest filter and
     * "r" clears all; each returns true, anything else false. The removed filter is printed with
     * its "(?i)" prefix. A malformed regex throws PatternSyntaxException, which is not caught
     * here.
     */
    protected boolean isFilterUpdate(String readLine) {
        try {
            if (readLine.trim().equalsIgnoreCase("f")) {
                String s = reader.readLine("Add filter:");
                if (!s.isEmpty()) {
                    filterStack.addFilter(s);
                }
                return true;
            }

            if (readLine.trim().equalsIgnoreCase("b")) {
                String last = filterStack.removeLast();
                writer.println("Removed last filter! "+last);
                return true;
            }
            if (readLine.trim().equalsIgnoreCase("r")) {
                filterStack.clear();
                writer.println("Reset filter! ");
                return true;
            }

        } catch (IOException e) {
			writer.println("Failed to add filter due to "+e.getMessage());
		}
		return false;
	}

    protected String applyFilter(String readLine) {
        return readLine;
    }

    /**
     * For five items the valid interval is 1 to 5; when single is set, the parser is a
     * SingleNumberParser.
     */
    protected NumberListParser createIndexChooser(int size) {
        NumberListParser numberParser;
        if(single){
            numberParser = new SingleNumberParser();
        }else {
            numberParser = new NumberListParser();
        }
        numberParser.addValidInterval(1, size);
        return numberParser;
    }

    protected List<T> getList() {
        return list;
    }

    protected abstract void displayList();
}
