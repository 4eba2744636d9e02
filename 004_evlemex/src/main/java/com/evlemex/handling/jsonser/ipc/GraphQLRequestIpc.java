package com.evlemex.handling.jsonser.ipc;

/**
 * Object used to send a GraphQL request
 */
public class GraphQLRequestIpc extends Ipc {

    /**
     * GraphQL query that will be sent to FIONA
     */
    private String query = "";

    /**
     * GraphQL variables that will be assigned to the GraphQL query
     */
    private String vars = "";

    /**
     * Whether the query should be run on the local IPC
     */
    private boolean executeOnLS = false;

    /**
     * Get the GraphQL query
     * @return GraphQL query string
     */
    public String getQuery() {
        // Defaults to the empty string rather than null, so callers get a non-null query unless a
        // null is set explicitly.
        return query;
    }

    /**
     * Set the GraphQL query
     * @param query GraphQL query string
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Get the GraphQL variables
     * @return GraphQL variables string
     */
    public String getVars() {
        // Holds the variables as one string, defaulting to empty, not as a parsed map.
        return vars;
    }

    /**
     * Set the GraphQL variables
     * @param vars GraphQL variables string
     */
    public void setVars(String vars) {
        this.vars = vars;
    }

    /**
     * Check if the query is supposed to be run on the local IPC
     * @return true if the query should be sent to local IPC
     */
    public boolean isExecuteOnLS() {
        return executeOnLS;
    }

    /**
     * Supply true if the query should be sent to local IPC
     * @param executeOnLS Execute query on local IPC. Default false.
     */
    public void setExecuteOnLS(boolean executeOnLS) {
        // Defaults to false; only true routes the query to the local IPC.
        this.executeOnLS = executeOnLS;
    }
}
