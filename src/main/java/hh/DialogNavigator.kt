package hh

typealias DialogNavigator = navigation.DialogNavigator
