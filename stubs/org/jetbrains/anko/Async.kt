// Stand-in for Anko's doAsync (not served by a registry here): runs a block on a background thread
// and hands back its Future, which cancel(true) interrupts.
package org.jetbrains.anko

import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor = Executors.newCachedThreadPool()

/**
 * The block gets no AnkoAsyncContext receiver and no exception handler, unlike Anko's doAsync.
 */
@Suppress("unused")
fun <T> T.doAsync(task: () -> Unit): Future<Unit> = backgroundExecutor.submit<Unit> { task() }
