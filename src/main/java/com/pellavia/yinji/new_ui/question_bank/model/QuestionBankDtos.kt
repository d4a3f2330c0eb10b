package com.pellavia.yinji.new_ui.question_bank.model

/**
 * Keeps only questions whose id equals questionId and drops parts left empty. For example, parts
 * A[q1,q2] and B[q3] with "q3" give just B[q3]. With no match, parts becomes empty, but the paper
 * id, name and score are kept.
 */
internal fun QuestionSessionPaper.forQuestion(questionId: String): QuestionSessionPaper {
    return copy(
        parts = parts.mapNotNull { part ->
            part.copy(
                questions = part.questions.filter { question -> question.id == questionId },
            ).takeIf { question -> question.questions.isNotEmpty() }
        },
    )
}

/**
 * Yields null when paper is missing or its id or name is blank. doingStatus is parsed by fromRaw
 * only once the paper has mapped.
 */
internal fun QuestionPaperPreviewDto.toDomain(): QuestionPaperPreview? {
    return paper
        ?.toDomain()
        ?.let { mapped ->
            QuestionPaperPreview(
                doingStatus = PaperDoingStatus.fromRaw(doingStatus),
                paper = mapped,
            )
        }
}

/**
 * A menu is dropped when its id or name is blank, or when no subject survives toSubjects. A menu
 * whose subjects all have blank fields therefore disappears.
 */
internal fun List<QuestionMenuDto>.toMenus(): List<QuestionMenu> {
    return mapNotNull { dto ->
        QuestionMenu(
            id = dto.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            name = dto.name?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            subjects = dto.subjects.orEmpty().toSubjects(),
        ).takeIf { it.subjects.isNotEmpty() }
    }
}

/**
 * Only items whose type parses as PAPER are kept. Items of any other type, with no paper, or with
 * a blank paper id or name are skipped. A missing answerNumber counts as 0.
 */
internal fun List<QuestionSubjectItemDto>.toPaperListItems(): List<QuestionPaperListItem> {
    return mapNotNull { dto ->
        if (QuestionSubjectItemType.fromRaw(dto.type) != QuestionSubjectItemType.PAPER) {
            return@mapNotNull null
        }

        val paper = dto.paper ?: return@mapNotNull null
        QuestionPaperListItem(
            id = paper.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            name = paper.name?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            answerNumber = paper.answerNumber ?: 0,
        )
    }
}

/**
 * Only the id is required. Every other text field falls back to an empty string, so a material
 * with a blank name is still listed.
 */
internal fun List<QuestionPaperMaterialDto>.toPaperMaterials(): List<QuestionPaperMaterial> {
    return mapNotNull { dto ->
        QuestionPaperMaterial(
            id = dto.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            name = dto.name.orEmpty(),
            type = QuestionPaperMaterialType.fromRaw(dto.type),
            fileName = dto.fileName.orEmpty(),
            url = dto.url.orEmpty(),
            fileSize = dto.fileSize.orEmpty(),
            ext = dto.ext.orEmpty(),
        )
    }
}

/**
 * Records need both id and paperId. A blank paper name is replaced by a fixed fallback label
 * instead of dropping the record. created and submittedTime pass through as they are, and missing
 * numbers become zero.
 */
internal fun List<QuestionPaperRecordDto>.toPaperRecords(): List<QuestionPaperRecord> {
    return mapNotNull { dto ->
        QuestionPaperRecord(
            id = dto.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            paperId = dto.paperId?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            paperName = dto.paperName?.takeIf(String::isNotBlank) ?: "未命名试卷",
            created = dto.created,
            submittedTime = dto.submittedTime,
            score = dto.score ?: 0.0,
            costDuration = dto.costDuration ?: 0,
            totalScore = dto.totalScore ?: 0.0,
            objectiveCorrectNumber = dto.objectiveCorrectNumber ?: 0,
            objectiveScore = dto.objectiveScore ?: 0.0,
            subjectiveScore = dto.subjectiveScore ?: 0.0,
            status = PaperRecordStatus.fromRaw(dto.status),
        )
    }
}

/**
 * The null checks on question and paper return from the lambda first. That is what lets the later
 * dto.question.content and dto.paper.name reads compile through smart casts, so these arguments
 * must stay in this order.
 */
internal fun List<QuestionMarkDto>.toQuestionMarks(): List<QuestionMark> {
    return mapNotNull { dto ->
        QuestionMark(
            id = dto.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            questionId = dto.question?.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            questionContent = dto.question.content.orEmpty(),
            paperId = dto.paper?.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            paperName = dto.paper.name?.takeIf(String::isNotBlank) ?: "未命名试卷",
        )
    }
}

/**
 * Unlike marks, a blank paper name drops the whole entry. wrongCount clamps negatives to zero, so
 * -3 becomes 0 and null becomes 0.
 */
internal fun List<QuestionWrongBookDto>.toWrongBooks(): List<QuestionWrongBook> {
    return mapNotNull { dto ->
        QuestionWrongBook(
            id = dto.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            paperId = dto.paper?.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            paperName = dto.paper.name?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            wrongCount = dto.number?.coerceAtLeast(0) ?: 0,
        )
    }
}

/**
 * Only the id is required; the name may end up empty. Parts go through toSessionDomain, so
 * questions are included, and any part without a name is skipped.
 */
internal fun QuestionPaperDto.toSessionPaper(): QuestionSessionPaper? {
    return QuestionSessionPaper(
        id = id?.takeIf(String::isNotBlank) ?: return null,
        name = name.orEmpty(),
        totalScore = totalScore ?: 0.0,
        parts = parts.orEmpty().mapNotNull { it.toSessionDomain() },
    )
}

/**
 * Null if the record id is blank, or if the nested paper is absent or fails toSessionPaper.
 * Missing scores and duration become zero.
 */
internal fun QuestionPaperReportDto.toDomain(): QuestionPaperReport? {
    return QuestionPaperReport(
        recordId = id?.takeIf(String::isNotBlank) ?: return null,
        score = score ?: 0.0,
        subjectiveScore = subjectiveScore ?: 0.0,
        objectiveScore = objectiveScore ?: 0.0,
        submittedTime = submittedTime,
        costDuration = costDuration ?: 0,
        paper = paper?.toSessionPaper() ?: return null,
    )
}

/**
 * Requires a non-blank record id and paperId and a paper that maps. Otherwise the in-progress
 * session is discarded as a whole.
 */
internal fun QuestionPaperDoingInfoDto.toDomain(): QuestionPaperSession? {
    return QuestionPaperSession(
        recordId = id?.takeIf(String::isNotBlank) ?: return null,
        paperId = paperId?.takeIf(String::isNotBlank) ?: return null,
        status = PaperRecordStatus.fromRaw(status),
        costDuration = costDuration ?: 0,
        paper = paper?.toSessionPaper() ?: return null,
    )
}

private fun QuestionPaperDto.toDomain(): QuestionPaper? {
    return QuestionPaper(
        id = id?.takeIf(String::isNotBlank) ?: return null,
        name = name?.takeIf(String::isNotBlank) ?: return null,
        difficultyScore = difficultyScore ?: 0.0,
        totalScore = totalScore ?: 0.0,
        answerNumber = answerNumber ?: 0,
        subjectName = subject?.name.orEmpty(),
        parts = parts.orEmpty().mapNotNull { it.toDomain() },
    )
}

/**
 * A part without a name is dropped. A missing index becomes 0, so several such parts share index
 * 0.
 */
private fun QuestionPaperPartDto.toDomain(): QuestionPaperPart? {
    return QuestionPaperPart(
        name = name?.takeIf(String::isNotBlank) ?: return null,
        totalScore = totalScore ?: 0.0,
        index = index ?: 0,
        description = description,
        explanation = explanation,
    )
}

private fun QuestionPaperPartDto.toSessionDomain(): QuestionSessionPart? {
    return QuestionSessionPart(
        name = name?.takeIf(String::isNotBlank) ?: return null,
        index = index ?: 0,
        explanation = explanation,
        questions = questions.orEmpty().mapNotNull { it.toDomain() },
    )
}

/**
 * marked and complex use == true, so null reads as false. Options with null content are skipped,
 * but an empty string is kept because content is not checked for blanks.
 */
private fun QuestionPaperQuestionDto.toDomain(): QuestionPaperQuestion? {
    return QuestionPaperQuestion(
        id = id?.takeIf(String::isNotBlank) ?: return null,
        content = content,
        intro = intro,
        audioUrl = audioUrl,
        audioContent = audioContent,
        index = index ?: 0,
        marked = marked == true,
        complex = complex == true,
        options = options.orEmpty().mapNotNull { option ->
            QuestionPaperOption(
                content = option.content ?: return@mapNotNull null,
            )
        },
        answers = answers.orEmpty().mapNotNull { it.toDomain() },
    )
}

/**
 * The explanation is flattened to its content string. submittedAnswer stays null when the DTO has
 * none. Choices with null content are skipped, and correct is passed through unchanged.
 */
private fun QuestionPaperAnswerDto.toDomain(): QuestionPaperAnswer? {
    return QuestionPaperAnswer(
        id = id?.takeIf(String::isNotBlank) ?: return null,
        type = QuestionAnswerType.fromRaw(type),
        content = content,
        totalScore = totalScore ?: 0.0,
        choices = choices.orEmpty().mapNotNull { choice ->
            QuestionPaperChoice(
                content = choice.content ?: return@mapNotNull null,
                correct = choice.correct,
            )
        },
        texts = texts.orEmpty(),
        subjectiveText = subjectiveText,
        judgement = judgement,
        optionIndex = optionIndex,
        explanation = explanation?.content,
        submittedAnswer = submittedAnswer?.toDomain(),
        index = index ?: 0,
    )
}

/**
 * Never returns null. Only choiceIndexes gets a default (an empty list); the other fields stay
 * nullable, and status is parsed by fromRaw.
 */
private fun QuestionSubmittedAnswerDto.toDomain(): QuestionSubmittedAnswer {
    return QuestionSubmittedAnswer(
        choiceIndexes = choiceIndexes.orEmpty(),
        text = text,
        judgement = judgement,
        optionIndex = optionIndex,
        score = score,
        status = PaperAnswerRecordStatus.fromRaw(status),
    )
}

/**
 * Same rule as subjects: a module needs both a non-blank id and a non-blank name.
 */
internal fun List<QuestionSubjectModuleDto>.toSubjectModules(): List<QuestionSubjectModule> {
    return mapNotNull { dto ->
        QuestionSubjectModule(
            id = dto.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            name = dto.name?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
        )
    }
}

/**
 * Each subject needs a non-blank id and name. toMenus relies on this to decide whether a menu
 * survives.
 */
internal fun List<QuestionSubjectDto>.toSubjects(): List<QuestionSubject> {
    return mapNotNull { dto ->
        QuestionSubject(
            id = dto.id?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
            name = dto.name?.takeIf(String::isNotBlank) ?: return@mapNotNull null,
        )
    }
}
