// Stand-in for the maker's library com.calnelor.xplat.aws.sqs (SqsService): the SQS client bean; here the SQS queues are RabbitMQ queues
// (listeners: com.calnelor.stubs.SqsListenerRegistrar), and the project's code injects this bean without calling it.
package com.calnelor.xplat.aws.sqs;

public class SqsService {
}
