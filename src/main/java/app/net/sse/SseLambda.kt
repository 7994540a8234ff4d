/*
 * Provides the handler bodies for the pipeline stages of an SSE client plugin. These raise a
 * monitor event when receiving a response fails, run request and body-transform hooks, and wrap an
 * SSE session into a client session. Each function takes the PipelineContext it is installed in.
 * It either hands a new subject to the next stage through proceed or proceedWith, or returns and
 * leaves the subject as it is.
 */
package app.net.sse

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.plugins.api.TransformRequestBodyContext
import io.ktor.client.plugins.sse.ClientSSESession
import io.ktor.client.plugins.sse.ClientSSESessionWithDeserialization
import io.ktor.client.plugins.sse.LOGGER
import io.ktor.client.plugins.sse.SSEClientException
import io.ktor.client.plugins.sse.`SSEKt$SSE$2$2$clientSSESession$1$1`
import io.ktor.client.plugins.sse.SSESession
import io.ktor.client.plugins.sse.a
import io.ktor.client.plugins.sse.deserializerAttr
import io.ktor.client.plugins.sse.sseRequestAttr
import io.ktor.client.request.BodyTypeAttributeKey
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.request
import io.ktor.client.utils.HttpResponseReceiveFail
import io.ktor.client.utils.HttpResponseReceiveFailed
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun sseReceiveFail(client: HttpClient, context: PipelineContext<HttpResponseContainer, HttpClientCall>) {
    // Any failure in the later stages is reported on the client monitor as
    // HttpResponseReceiveFailed and then rethrown, so the caller still sees the original
    // exception.
    try {
        context.proceed()
    } catch (e: Throwable) {
        val call = context.context
        call.response
        client.monitor.raise(HttpResponseReceiveFailed, HttpResponseReceiveFail())
        throw e
    }
}

suspend fun sseOnRequest(context: PipelineContext<Any, HttpRequestBuilder>, block: suspend (OnRequestContext, HttpRequestBuilder, Any)->Unit){
    val onRequestContext = OnRequestContext()
    // The builder and the current subject are passed separately, and block cannot replace the
    // subject, because this function never calls proceedWith.
    block(onRequestContext, context.context, context.subject)
}

suspend fun sseOnRequestSimple(context: PipelineContext<Any, Any>, block: suspend (Any)->Unit){
    block(context.context)
}

suspend fun sseTransformBody(context: PipelineContext<Any, HttpRequestBuilder>, block: suspend (TransformRequestBodyContext, HttpRequestBuilder, Any, TypeInfo?) -> OutgoingContent?){
    val transform = TransformRequestBodyContext()
    // This is null when the request has no declared body type, and block then receives null as its
    // TypeInfo.
    val contentType = context.context.attributes.getOrNull(BodyTypeAttributeKey)
    val newBody = block(transform, context.context, context.subject, contentType)
    // A null result from block leaves the body unchanged, so the pipeline continues with the
    // original subject.
    newBody?.let {
        context.proceedWith(it)
    }
}

suspend fun sseFlowEmit(collector: FlowCollector<Any?>, elements: Array<Any?>){
    val first = elements[0]
    val second = elements[1]
    // no combining transform is available, so the call always fails
    throw NullPointerException()
}

suspend fun sseReceive(context: PipelineContext<HttpResponseContainer, HttpClientCall>, container: HttpResponseContainer){
    val expectedType = container.expectedType
    val response = context.context.response

    // Only requests whose sseRequestAttr is true are converted; a missing attribute counts as
    // false.
    if (response.request.attributes.getOrNull(sseRequestAttr) == true) {
        a(response)

        val session = container.response

        // The container body must already be an SSESession; any other value aborts with an
        // SSEClientException that names the actual value.
        if (session !is SSESession) {
            throw SSEClientException(response, message = "Expected ${SSESession::class.java.kotlin.simpleName} content but was $session")
        }

        if (LOGGER.isTraceEnabled) {
            LOGGER.trace("Receive SSE session from ${response.request.url}: $session")
        }
        val deserializer = response.request.attributes.getOrNull(deserializerAttr)
        // When a deserializer attribute is present, the session is wrapped so that events can be
        // deserialized; otherwise a plain ClientSSESession is used.
        val clientSession = if (deserializer != null) {
            ClientSSESessionWithDeserialization(
                context.context,
                `SSEKt$SSE$2$2$clientSSESession$1$1`(session, deserializer)
            )
        } else {
            ClientSSESession(context.context, session)
        }

        // Keeps the expected type and replaces only the body, so later stages receive the client
        // session instead of the raw SSESession.
        val newContainer = HttpResponseContainer(expectedType, clientSession)
        context.proceedWith(newContainer)
    } else {
        // Responses that are not SSE pass through unchanged, with at most a trace log entry.
        if (LOGGER.isTraceEnabled) {
            LOGGER.trace("Skipping non SSE response from ${response.request.url}")
        }
    }
}
