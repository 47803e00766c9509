/*
 * The reply to choosing an answer: the sent content plus its message seq and qa seq, all nullable.
 */
package com.evnovo.abroad.sdk.model

class ChooseAnswerResponse{
    var content:String?=null// 我发送的消息内容
    var msgSeq:Long?=null//我发消息的seq
    var qaSeq:Long?=null//qa序列号
}
