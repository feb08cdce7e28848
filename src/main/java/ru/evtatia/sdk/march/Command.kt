package ru.evtatia.sdk.march

/**
 * Work that a feature's business logic asks for outside its pure transition, such as a request to
 * the server. The feature's command processor runs it and answers with the next action.
 */
interface Command
