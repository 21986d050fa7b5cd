package issues

typealias IssueView = issuemodel.IssueView
