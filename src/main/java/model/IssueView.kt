package model

typealias IssueView = issuemodel.IssueView
