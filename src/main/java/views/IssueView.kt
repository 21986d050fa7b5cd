package views

typealias IssueView = issuemodel.IssueView
